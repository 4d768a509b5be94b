/*
 * Caches the child views of one order product row for reuse by the adapter.
 */
package com.ixdelin.mobile.module.order.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ProductViewHolder {
    ImageView icon;
    TextView title;
    TextView orderNo;
    TextView price;
    TextView attr;
    TextView label;
}
