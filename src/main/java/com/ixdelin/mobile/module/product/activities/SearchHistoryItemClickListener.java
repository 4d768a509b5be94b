/*
 * Repeats a past search when a history row is tapped, filling the search field with that entry and
 * starting the search.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;
    final ArrayList list;

    SearchHistoryItemClickListener(SearchActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the given list directly, so the list's order must match the rows;
        // the cursor goes to the end of the text.
        String content = (String) list.get(position);
        activity.searchInput.setText(content);
        activity.searchInput.setSelection(content.length());
        activity.startSearch(content);
    }
}
