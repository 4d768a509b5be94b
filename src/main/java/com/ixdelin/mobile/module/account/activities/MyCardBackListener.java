/*
 * Finishes MyCardActivity when the back control is clicked, returning to the previous screen.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class MyCardBackListener implements View.OnClickListener {
    final MyCardActivity activity;

    MyCardBackListener(MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
