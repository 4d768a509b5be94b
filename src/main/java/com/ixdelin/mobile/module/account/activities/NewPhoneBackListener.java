/*
 * Finishes NewPhoneActivity when the back control is clicked, returning to the previous screen.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class NewPhoneBackListener implements View.OnClickListener {
    final NewPhoneActivity activity;

    NewPhoneBackListener(NewPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
