/*
 * Closes the second-category screen by calling finish on the held SecondCategoryActivity when the
 * attached view is clicked.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class SecondCategoryFinishClickListener implements View.OnClickListener {
    final SecondCategoryActivity activity;

    SecondCategoryFinishClickListener(SecondCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
