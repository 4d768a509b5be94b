/*
 * Sends a click on the attached view through the review activity's onBackPressed handling instead
 * of finishing it directly.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class ReviewBackClickListener implements View.OnClickListener {
    final ReviewActivity activity;

    ReviewBackClickListener(ReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
