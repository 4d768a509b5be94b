/*
 * Caches the views of one order card, so OrderAdapter looks them up once per inflated row.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class OrderViewHolder {

    TextView orderNo;
    TextView state;
    LinearLayout products;
    TextView detailInfo;
    TextView orderTime;
}
