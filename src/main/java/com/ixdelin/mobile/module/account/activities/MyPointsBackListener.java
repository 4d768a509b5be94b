/*
 * Finishes MyPointsActivity when the back control is clicked, returning to the previous screen.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class MyPointsBackListener implements View.OnClickListener {
    final MyPointsActivity activity;

    MyPointsBackListener(MyPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
