/*
 * Shows the tag filter dialog on the search screen, building it on the first click and reusing it
 * after.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import com.ixdelin.mobile.module.product.widget.TagFilterDialog;

class SearchFilterClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchFilterClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog keeps the filterData and confirm listener given when it was built.
        if (activity.filterDialog == null) {
            activity.filterDialog = new TagFilterDialog(activity, activity.filterData, new SearchFilterConfirmListener(this));
        }
        activity.filterDialog.show();
    }
}
