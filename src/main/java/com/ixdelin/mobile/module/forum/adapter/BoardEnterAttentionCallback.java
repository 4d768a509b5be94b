/*
 * Handles the server's reply to the attention check made by BoardEnterClickListener. A true
 * isAttentionBoard opens the board. A false value asks the user to follow first, and
 * FollowDialogListener starts the follow request. Any other reply, a parse error or a request
 * failure shows the enter-failed toast.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Intent;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.StringResources;
import com.ixdelin.mobile.module.forum.activities.BoardActivity;
import com.ixdelin.mobile.module.forum.api.ApiCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class BoardEnterAttentionCallback implements ApiCallback<ResponseBody> {
    final BoardEnterClickListener parent;

    BoardEnterAttentionCallback(BoardEnterClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Throwable e) {
        ToastUtils.show(parent.owner.context, StringResources.activity_board_info_into_board_failed);
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        try {
            // The whole body is read and decoded with the platform default charset. A read or JSON
            // error lands in the catch below.
            JSONObject jsonObject = new JSONObject(new String(responseBody.bytes()));
            // has() is checked first, so a missing key falls to the final else rather than
            // throwing.
            if (jsonObject.has("isAttentionBoard") && jsonObject.getBoolean("isAttentionBoard")) {
                Intent intent = new Intent(parent.owner.context, BoardActivity.class);
                intent.putExtra("intent_key_board_id", parent.board.getId());
                parent.owner.context.startActivity(intent);
            } else if (jsonObject.has("isAttentionBoard") && !jsonObject.getBoolean("isAttentionBoard")) {
                new android.support.v7.app.AlertDialog.Builder(parent.owner.context)
                        .setTitle((CharSequence) null)
                        .setMessage(StringResources.activity_board_info_follow_can_into)
                        .setPositiveButton(StringResources.activity_board_info_dialog_confirm, new FollowDialogListener(this))
                        .setNegativeButton(StringResources.activity_board_info_dialog_cancel, null)
                        .show();
            } else {
                // Reached when the reply has no isAttentionBoard key.
                ToastUtils.show(parent.owner.context, StringResources.activity_board_info_into_board_failed);
            }
        } catch (Exception e) {
            // Any exception, such as an IOException while reading or a JSONException, is shown to
            // the user as the same failure toast.
            ToastUtils.show(parent.owner.context, StringResources.activity_board_info_into_board_failed);
        }
    }
}
