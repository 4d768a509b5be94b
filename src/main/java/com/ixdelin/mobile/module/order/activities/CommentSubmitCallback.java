/*
 * Handles the reply to posting the comments. On success it chains an order status update, whose
 * reply goes to CommentResultCallback.
 */
package com.ixdelin.mobile.module.order.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.order.R;
import com.ixdelin.mobile.module.order.api.ApiCallback;
import com.ixdelin.mobile.module.order.api.OrderApiManager;

import okhttp3.ResponseBody;

class CommentSubmitCallback implements ApiCallback<ResponseBody> {
    final CommentSubmitListener submitListener;

    CommentSubmitCallback(CommentSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Unlike a failed status update later on, this failure also shows an error toast before
        // the button and spinner are reset.
        ToastUtils.show(submitListener.commentActivity, R.string.toast_submit_comment_error);
        submitListener.commentActivity.confirmButton.setEnabled(true);
        submitListener.commentActivity.confirmButton.setText(R.string.activity_comment_confirm);
        submitListener.commentActivity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        // Status 5 is sent only after the comments are accepted. OrderDetailActivity sets the same
        // value on its local copy when the comment screen returns OK.
        String token = UserManager.getInstance().getSessionToken(submitListener.commentActivity);
        OrderApiManager.getInstance().updateOrderStatus(token, submitListener.commentActivity.orderId, 5,
                new CommentResultCallback(this));
    }
}
