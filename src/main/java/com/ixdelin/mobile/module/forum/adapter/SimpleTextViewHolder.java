/*
 * Holds the row TextView that SimpleTextAdapter stores in each row's tag.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.widget.TextView;

class SimpleTextViewHolder {
    TextView text;
}
