/*
 * Click listener that finishes the ChangePhoneActivity it holds on any click, closing the
 * change-phone screen.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class ChangePhoneBackListener implements View.OnClickListener {
    final ChangePhoneActivity activity;

    ChangePhoneBackListener(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
