package com.ixdelin.mobile.module.forum.activities;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {

    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        boolean flag = false;
        // Action id 3 is EditorInfo.IME_ACTION_SEARCH. It is consumed even when empty input means
        // no search runs.
        if (i == 3) {
            String s = activity.searchInput.getText().toString();
            if (!s.isEmpty()) {
                s = s.replaceAll(activity.filterRegex, "");
                activity.search(s);
            }
            flag = true;
        }
        return flag;
    }
}
