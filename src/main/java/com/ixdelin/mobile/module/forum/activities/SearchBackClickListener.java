/*
 * Closes the search activity when its back view is tapped.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

class SearchBackClickListener implements android.view.View.OnClickListener {

    final SearchActivity activity;

    SearchBackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
