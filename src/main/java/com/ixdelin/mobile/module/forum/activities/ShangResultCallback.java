/*
 * Handles the server's answer to a shang request from ShangSubmitClickListener. Both outcomes hide
 * the progress bar and close the dialog.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.api.ApiCallback;

import okhttp3.ResponseBody;

class ShangResultCallback implements ApiCallback<ResponseBody> {
    final ShangSubmitClickListener shangClick;
    final String text;

    ShangResultCallback(ShangSubmitClickListener shangClick, String text) {
        this.shangClick = shangClick;
        this.text = text;
    }

    @Override
    public void onError(Throwable e) {
        shangClick.activity.progressBar.setVisibility(View.GONE);
        // The dialog is closed on error too, so a retry needs a new dialog.
        shangClick.dialog.dismiss();
        ToastUtils.show(shangClick.activity.context, R.string.server_error);
    }

    @Override
    public void onSuccess(ResponseBody body) {
        shangClick.activity.progressBar.setVisibility(View.GONE);
        shangClick.dialog.dismiss();
        // Only on success is the shang layout hidden. The toast fills the format string with the
        // amount text exactly as the user typed it.
        shangClick.layout.setVisibility(View.GONE);
        ToastUtils.show(shangClick.activity.context, String.format(shangClick.activity
                .getString(R.string.activity_post_detail_shang_count), text));
    }
}
