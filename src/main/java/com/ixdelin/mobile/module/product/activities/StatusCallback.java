/*
 * Shows the result string of a ViewCallback in the confirm screen's pay-total text and ignores the
 * start notice.
 */
package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.common.utils.ViewCallback;

class StatusCallback implements ViewCallback {

    private final OrderConfirmActivity activity;

    StatusCallback(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        activity.payTotalText.setText(result);
    }

    @Override
    public void onStart() {

    }
}
