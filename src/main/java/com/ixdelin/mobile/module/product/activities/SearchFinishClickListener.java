/*
 * Closes the search screen by calling finish on the held SearchActivity when the attached view is
 * clicked.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class SearchFinishClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchFinishClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
