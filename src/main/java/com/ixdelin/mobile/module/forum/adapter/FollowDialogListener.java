package com.ixdelin.mobile.module.forum.adapter;

import android.content.DialogInterface;

import com.ixdelin.mobile.module.forum.api.ForumApi;

class FollowDialogListener implements DialogInterface.OnClickListener {
    final BoardEnterAttentionCallback parent;

    FollowDialogListener(BoardEnterAttentionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The board opens only after the follow request succeeds. That happens in
        // FollowThenEnterCallback.
        ForumApi.getInstance().followBoard(parent.parent.board.getId(), new FollowThenEnterCallback(this));
    }
}
