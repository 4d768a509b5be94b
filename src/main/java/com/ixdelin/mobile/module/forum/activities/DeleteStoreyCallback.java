/*
 * Handles the server's answer to deleting one storey in PostReplyActivity. On success it closes
 * the confirm dialog, shows a toast, removes the storey at the position its listener recorded and
 * refreshes the adapter. On failure it only shows a server error and leaves the dialog open.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.DialogInterface;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;

import okhttp3.ResponseBody;

class DeleteStoreyCallback implements com.ixdelin.mobile.module.forum.api.ApiCallback<ResponseBody> {
    final DeleteStoreyDialogListener owner;
    final android.content.DialogInterface dialog;

    DeleteStoreyCallback(DeleteStoreyDialogListener owner, DialogInterface dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onFailure(Throwable throwable) {
        ToastUtils.show(owner.activity.context, R.string.server_error);
    }

    public void onSuccess(ResponseBody body) {
        dialog.dismiss();
        ToastUtils.show(owner.activity.context, owner.activity.getString(R.string.activity_post_detail_delete_forward_reply));
        // Removes by index, so the position recorded when the dialog was built must still point at
        // the same storey.
        owner.activity.storeys.remove(owner.position);
        owner.activity.adapter.notifyDataSetChanged();
    }
}
