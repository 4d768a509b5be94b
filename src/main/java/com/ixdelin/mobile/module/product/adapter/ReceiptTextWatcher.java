/*
 * Keeps the editable receipt option in sync as the user types. After each change it stores the
 * text into the adapter's options array at its position, or the default placeholder string when
 * the field is empty. It then reports the position to the listener and marks that text as
 * selected, so the row stays checked on the next redraw.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixdelin.mobile.module.product.ProductResourceIds;

class ReceiptTextWatcher implements TextWatcher {
    final RadioOptionAdapter adapter;
    final int position;

    ReceiptTextWatcher(RadioOptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            adapter.options[position] = adapter.context.getString(ProductResourceIds.receipt_dialog_content_default);
        } else {
            adapter.options[position] = s.toString();
        }
        adapter.listener.onOptionSelected(position);
        adapter.selected = adapter.options[position];
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
