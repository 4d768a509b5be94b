/*
 * Final step of the enter-with-follow flow. After the follow request sent from the confirm dialog
 * succeeds, BoardActivity opens for the board. If it fails, the enter-failed toast is shown.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Intent;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.StringResources;
import com.ixdelin.mobile.module.forum.activities.BoardActivity;
import com.ixdelin.mobile.module.forum.api.ApiCallback;

import okhttp3.ResponseBody;

class FollowThenEnterCallback implements ApiCallback<ResponseBody> {
    final FollowDialogListener parent;

    FollowThenEnterCallback(FollowDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Throwable e) {
        // Walks back through FollowDialogListener and BoardEnterAttentionCallback to the click listener,
        // which holds the adapter and the board.
        ToastUtils.show(parent.parent.parent.owner.context, StringResources.activity_board_info_into_board_failed);
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        Intent intent = new Intent(parent.parent.parent.owner.context, BoardActivity.class);
        // The board id is read through the same chain of parents back to BoardEnterClickListener.
        intent.putExtra("intent_key_board_id", parent.parent.parent.board.getId());
        parent.parent.parent.owner.context.startActivity(intent);
    }
}
