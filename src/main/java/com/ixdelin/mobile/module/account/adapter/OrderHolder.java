package com.ixdelin.mobile.module.account.adapter;

import android.widget.TextView;

/**
 * Field holder for an order row's title, subtitle and price views.
 */
class OrderHolder {
    TextView titleView;
    TextView subtitleView;
    TextView priceView;
}
