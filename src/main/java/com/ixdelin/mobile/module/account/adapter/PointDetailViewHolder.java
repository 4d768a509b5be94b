package com.ixdelin.mobile.module.account.adapter;

import android.widget.TextView;

/**
 * Holds three text view references for one list row: title, subtitle and price.
 */
class PointDetailViewHolder {
    TextView titleView;
    TextView subtitleView;
    TextView priceView;
}
