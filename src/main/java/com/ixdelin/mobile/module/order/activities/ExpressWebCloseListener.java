/*
 * Click listener that finishes the express web screen it holds, without setting a result first.
 */
package com.ixdelin.mobile.module.order.activities;

import android.view.View;

class ExpressWebCloseListener implements View.OnClickListener {

    final ExpressWebActivity activity;

    ExpressWebCloseListener(ExpressWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
