/*
 * Returns from the apply-detail screen to the after-sale list and closes the current screen.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.view.View;

class AfterSaleBackToListListener implements View.OnClickListener {
    final AfterSaleApplyDetailActivity activity;

    AfterSaleBackToListListener(AfterSaleApplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AfterSaleActivity.class);
        // With CLEAR_TOP, if the list activity is already in the task, the activities above it are
        // removed and the existing list is shown.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
