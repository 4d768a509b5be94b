/*
 * Click listener that finishes the ChangePhoneCodeReceiveActivity it holds on any click, closing
 * the code entry screen.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class ChangePhoneCodeBackListener implements View.OnClickListener {
    final ChangePhoneCodeReceiveActivity activity;

    ChangePhoneCodeBackListener(ChangePhoneCodeReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
