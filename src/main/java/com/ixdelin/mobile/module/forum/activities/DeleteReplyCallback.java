/*
 * Handles the server's answer to a reply deletion by removing the reply from the activity's local
 * list and redrawing the adapter.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.DialogInterface;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.api.ApiCallback;

import okhttp3.ResponseBody;

class DeleteReplyCallback implements ApiCallback<ResponseBody> {
    final DeleteReplyDialogListener clickListener;
    final DialogInterface dialog;

    DeleteReplyCallback(DeleteReplyDialogListener clickListener, DialogInterface dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;

    }

    @Override
    public void onError(Throwable e) {
        // On error the dialog stays open and the list is unchanged.
        ToastUtils.show(clickListener.activity.context, R.string.server_error);
    }

    @Override
    public void onSuccess(ResponseBody body) {
        // The confirm dialog is closed only after the server succeeds.
        dialog.dismiss();
        ToastUtils.show(clickListener.activity.context,
                clickListener.activity.getString(R.string.activity_post_detail_delete_forward_reply));
        // type 1 removes a whole reply, type 2 a nested reply inside it
        if (clickListener.type == 1) {
            // storey is used as a list index here. For example, storey 2 removes replies.get(2),
            // not the reply whose floor number is 2.
            clickListener.activity.replies.remove(clickListener.storey);
            clickListener.activity.replyAdapter.notifyDataSetChanged();
        } else if (clickListener.type == 2) {
            // Removes the nested entry at replyIndex from the reply at index storey. Any type
            // other than 1 or 2 only dismisses the dialog and shows the toast.
            clickListener.activity.replies.get(clickListener.storey).getReplyStorey().remove(clickListener.replyIndex);
            clickListener.activity.replyAdapter.notifyDataSetChanged();
        }
    }
}
