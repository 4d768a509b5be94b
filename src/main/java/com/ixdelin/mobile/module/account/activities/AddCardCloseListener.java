/*
 * Click handler that closes the add-card screen by calling finish on its activity.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class AddCardCloseListener implements View.OnClickListener {
    final AddCardActivity activity;

    AddCardCloseListener(AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
