/*
 * Click handler that closes the VIP screen by calling finish on its activity.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class VipCloseClickListener implements View.OnClickListener {
    final VipActivity activity;

    VipCloseClickListener(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
