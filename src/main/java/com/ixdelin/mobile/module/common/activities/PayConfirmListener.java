/*
 * Forwards the pay button's click to PayActivity.pay, which reads the channel selected in the
 * list.
 */
package com.ixdelin.mobile.module.common.activities;

import android.view.View;

class PayConfirmListener implements View.OnClickListener {
    final PayActivity activity;

    PayConfirmListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pay();
    }
}
