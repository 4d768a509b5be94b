/*
 * Handles the second step of comment submission, the order status update. It reaches
 * CommentActivity through parent.parent: first CommentSubmitCallback, then
 * CommentSubmitClickListener. Success reports RESULT_OK and closes the screen; failure puts the
 * submit button and progress view back as they were before the click.
 */
package com.ixdelin.mobile.module.product.activities;

import android.app.Activity;
import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.api.ApiCallback;

import okhttp3.ResponseBody;

class CommentResultCallback implements ApiCallback<ResponseBody> {
    final CommentSubmitCallback parent;

    CommentResultCallback(CommentSubmitCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        ToastUtils.show(parent.parent.activity,
                ProductResourceIds.activity_comment_success);
        parent.parent.activity.setResult(Activity.RESULT_OK);
        parent.parent.activity.finish();
    }

    /**
     * No toast is shown here. Pressing the restored button again restarts from the comment upload,
     * not from the status update.
     */
    @Override
    public void onFailure(Throwable e) {
        parent.parent.activity.submitButton.setEnabled(true);
        parent.parent.activity.submitButton.setText(
                ProductResourceIds.activity_comment_confirm);
        parent.parent.activity.progressView.setVisibility(View.GONE);
    }
}
