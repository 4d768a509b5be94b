/*
 * Click listener that opens ChangePhoneCodeReceiveActivity from ChangePhoneActivity with no
 * extras, leaving the current screen on the back stack.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.view.View;

class ChangePhoneNextListener implements View.OnClickListener {
    final ChangePhoneActivity activity;

    ChangePhoneNextListener(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChangePhoneCodeReceiveActivity.class);
        activity.startActivity(intent);
    }
}
