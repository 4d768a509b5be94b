/*
 * Finishes RegisterActivity when the back control is clicked, returning to the previous screen.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class RegisterBackListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterBackListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
