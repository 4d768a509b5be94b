/*
 * Closes the soft keyboard when the receipt edit field's send action fires, and returns true to
 * mark that action handled. Every other action returns false, so default handling proceeds.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class ReceiptEditorActionListener implements TextView.OnEditorActionListener {
    final RadioOptionAdapter adapter;

    ReceiptEditorActionListener(RadioOptionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            ((InputMethodManager) adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
            return true;
        }
        return false;
    }
}
