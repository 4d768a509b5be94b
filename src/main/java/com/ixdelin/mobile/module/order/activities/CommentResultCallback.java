/*
 * Handles the reply to the order status update that CommentSubmitCallback sends once comments are
 * posted. It reaches the comment screen's views and data through that callback's listener. A
 * failure restores the submit controls; a success returns RESULT_OK, closes the screen and sends
 * analytics for the order and for each product.
 */
package com.ixdelin.mobile.module.order.activities;

import android.app.Activity;
import android.view.View;

import com.ixdelin.mobile.module.common.analytics.EventTracker;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.order.R;
import com.ixdelin.mobile.module.order.api.ApiCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

class CommentResultCallback implements ApiCallback<ResponseBody> {
    final CommentSubmitCallback resultCallbackOwner;

    CommentResultCallback(CommentSubmitCallback resultCallbackOwner) {
        this.resultCallbackOwner = resultCallbackOwner;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Undoes what CommentSubmitListener did before submitting: the button is enabled again,
        // its label comes back and the spinner is hidden, so the user can submit again.
        resultCallbackOwner.submitListener.commentActivity.confirmButton.setEnabled(true);
        resultCallbackOwner.submitListener.commentActivity.confirmButton.setText(R.string.activity_comment_confirm);
        resultCallbackOwner.submitListener.commentActivity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        ToastUtils.show(resultCallbackOwner.submitListener.commentActivity, R.string.activity_comment_success);

        // The result is set before finish so the caller receives RESULT_OK, which
        // OrderDetailActivity treats as a finished comment on request 10.
        resultCallbackOwner.submitListener.commentActivity.setResult(Activity.RESULT_OK);
        resultCallbackOwner.submitListener.commentActivity.finish();
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", resultCallbackOwner.submitListener.commentActivity.orderId);
        EventTracker.sendEvent(resultCallbackOwner.submitListener.commentActivity, "CommentOrder",map);

        // Pairs the product at index i with the adapter comment at index i, so the comment list
        // must hold at least as many entries as there are products.
        for (int i = 0; i < resultCallbackOwner.submitListener.commentActivity.products.size(); i++) {
            Map<String, Object> maps = new HashMap<>();
            maps.put("orderId", resultCallbackOwner.submitListener.commentActivity.orderId);
            maps.put("productId", resultCallbackOwner.submitListener.commentActivity.products.get(i).getId());
            maps.put("content", resultCallbackOwner.submitListener.commentActivity.adapter.getComments().get(i).getContent());
            maps.put("score", resultCallbackOwner.submitListener.commentActivity.adapter.getComments().get(i).getScore());
            EventTracker.sendEvent(resultCallbackOwner.submitListener.commentActivity,"CommentProduct", maps);
        }
    }
}
