/*
 * Keeps a row's typed text in the adapter's contents array and shows its length beside the field
 * after each edit; only afterTextChanged does any work.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixdelin.mobile.module.common.utils.ToastUtils;

class CommentTextWatcher implements TextWatcher {

    final CommentInputAdapter adapter;
    final int position;
    final CommentViewHolder holder;

    CommentTextWatcher(CommentInputAdapter adapter, int position, CommentViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ToastUtils.log("position / s : " + position + "  / " + s);
        adapter.contents[position] = s.toString();
        // The counter shows the String length and enforces no limit: typing "hello" shows 5/140.
        holder.counter.setText(s.toString().length() + "/140");
    }
}
