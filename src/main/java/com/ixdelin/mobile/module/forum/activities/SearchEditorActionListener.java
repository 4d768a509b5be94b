/*
 * Runs a search when the keyboard's search action fires. Non-empty input has every match of the
 * activity's filter pattern removed and is then passed to search.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {

    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // The search action is consumed even when empty input means no search runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String query = activity.searchInput.getText().toString();
            if (!query.isEmpty()) {
                // Filtering comes after the emptiness check, so input that filters down to an
                // empty string is still searched.
                query = query.replaceAll(activity.filterRegex, "");
                activity.search(query);
            }
            handled = true;
        }
        // Other actions return false so the text view handles them itself.
        return handled;
    }
}
