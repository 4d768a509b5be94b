/*
 * Handles the first step of comment submission, the upload of the comments. On success it chains
 * the order status update, passing itself to CommentResultCallback so that callback can reach the
 * activity. On failure it shows an error toast and restores the submit button and progress view.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.api.ProductApi;

import okhttp3.ResponseBody;

class CommentSubmitCallback implements ApiCallback<ResponseBody> {
    final CommentSubmitClickListener parent;

    CommentSubmitCallback(CommentSubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        // Sends the current user's id and the activity's orderId with status value 5; the screen
        // stays busy until CommentResultCallback answers.
        String username = UserManager.getInstance().getUserId(parent.activity);
        ProductApi.getInstance().updateStatus(username, parent.activity.orderId, 5, new CommentResultCallback(this));
    }

    @Override
    public void onFailure(Throwable e) {
        ToastUtils.show(parent.activity, ProductResourceIds.toast_submit_comment_error);
        parent.activity.submitButton.setEnabled(true);
        parent.activity.submitButton.setText(
                ProductResourceIds.activity_comment_confirm);
        parent.activity.progressView.setVisibility(View.GONE);
    }
}
