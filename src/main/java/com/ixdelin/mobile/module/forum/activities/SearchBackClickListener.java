package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

class SearchBackClickListener implements android.view.View.OnClickListener {

    final SearchActivity activity;

    SearchBackClickListener(SearchActivity searchactivity) {
        activity = searchactivity;
    }

    /**
     * Finishes directly instead of going through onBackPressed.
     */
    public void onClick(View view) {
        activity.finish();
    }
}
