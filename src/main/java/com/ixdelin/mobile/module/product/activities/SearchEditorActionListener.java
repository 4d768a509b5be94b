/*
 * Runs a search when the keyboard's search action is pressed in the search field.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // The search action is always reported as handled, even for an empty field, while other
        // actions return false. Matches of ignoredPattern are removed as a regex only after the
        // emptiness check.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String query = activity.searchInput.getText().toString();
            if (!query.isEmpty()) {
                query = query.replaceAll(activity.ignoredPattern, "");
                activity.startSearch(query);
            }
            handled = true;
        }
        return handled;
    }
}
