/*
 * Finishes PointsDetailActivity when the back control is clicked, returning to the previous
 * screen.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class PointsDetailBackListener implements View.OnClickListener {
    final PointsDetailActivity activity;

    PointsDetailBackListener(PointsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
