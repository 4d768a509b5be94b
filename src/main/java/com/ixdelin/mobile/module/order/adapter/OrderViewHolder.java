/*
 * Caches the widgets of one order row and is kept in the row's tag, so OrderAdapter can rebind a
 * recycled view without looking them up again.
 */
package com.ixdelin.mobile.module.order.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class OrderViewHolder {
    TextView orderNo;
    TextView state;
    LinearLayout productsContainer;
    TextView detailInfo;
    TextView time;
    Button buttonFirst;
    Button buttonSecond;
    Button buttonThird;
}
