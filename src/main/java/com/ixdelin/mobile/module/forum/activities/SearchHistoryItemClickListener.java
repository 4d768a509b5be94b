/*
 * Re-runs a past search when a history entry is tapped. The entry fills the search field with the
 * cursor at its end and is searched as is, without the filter that is applied to typed input.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class SearchHistoryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SearchActivity activity;
    final ArrayList history;

    SearchHistoryItemClickListener(SearchActivity activity, ArrayList history) {
        this.activity = activity;
        this.history = history;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.searchInput.setText((CharSequence)history.get(position));
        activity.searchInput.setSelection(((String)history.get(position)).length());
        activity.search((String)history.get(position));
    }
}
