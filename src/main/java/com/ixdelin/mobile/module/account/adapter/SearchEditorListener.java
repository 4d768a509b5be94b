/*
 * Turns the IME search action in the search header into a SearchCallback call, hiding the keyboard
 * before the text is handed over.
 */
package com.ixdelin.mobile.module.account.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorListener implements TextView.OnEditorActionListener {

    final AfterSaleApplyAdapter adapter;
    final AfterSaleSearchViewHolder holder;

    SearchEditorListener(AfterSaleApplyAdapter adapter, AfterSaleSearchViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; returning false for other actions lets the default
        // handling run. The text is passed on as typed, including when it is empty.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String content = holder.searchInput.getText().toString();
            adapter.hideKeyboard(v);
            if (adapter.callback != null) {
                adapter.callback.onSearchSubmit(content);
            }
            return true;
        }
        return false;
    }
}
