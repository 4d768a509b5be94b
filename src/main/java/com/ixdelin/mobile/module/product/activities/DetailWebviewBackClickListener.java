/*
 * Sends a click on the attached view through the web detail activity's onBackPressed handling
 * rather than calling finish directly.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class DetailWebviewBackClickListener implements View.OnClickListener {
    final DetailWebviewActivity activity;

    DetailWebviewBackClickListener(DetailWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
