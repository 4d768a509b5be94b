/*
 * Keeps CommentAdapter's contents array in step with one row's EditText and refreshes that row's
 * n/140 counter after each edit; only afterTextChanged does any work.
 */
package com.ixdelin.mobile.module.order.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixdelin.mobile.module.common.utils.ToastUtils;

class CommentTextWatcher implements TextWatcher {
    final CommentAdapter adapter;
    final int position;
    final CommentViewHolder holder;

    CommentTextWatcher(CommentAdapter adapter, int position, CommentViewHolder holder) {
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
        // Stores the whole current text, so the latest edit wins. The counter uses String.length,
        // which counts UTF-16 units.
        adapter.contents[position] = s.toString();
        holder.wordCount.setText(s.toString().length() + "/140");
    }
}
