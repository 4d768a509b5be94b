package com.ixdelin.mobile.module.common.activities;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen, as the toolbar's back arrow does.
 */
class FinishClickListener implements View.OnClickListener {
    final Activity activity;

    FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
