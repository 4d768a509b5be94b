/*
 * Caches the row's TextView for StringListAdapter so recycled rows reuse it.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.widget.TextView;

class StringListViewHolder {
    TextView label;
}
