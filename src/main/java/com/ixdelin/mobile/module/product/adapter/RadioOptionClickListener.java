/*
 * Handles a tap on an option row or its radio button. It hides the soft keyboard, then, only when
 * the adapter has a listener, reports the position, records that option's text as selected and
 * redraws so the check mark moves.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class RadioOptionClickListener implements View.OnClickListener {
    final RadioOptionAdapter adapter;
    final int position;

    RadioOptionClickListener(RadioOptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((InputMethodManager) this.adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        if (adapter.listener != null) {
            adapter.listener.onOptionSelected(this.position);
            adapter.selected = adapter.options[this.position];
            adapter.notifyDataSetChanged();
        }
    }

}
