package com.ixdelin.mobile.module.account.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the state, icon, title, subtitle and price views of a reserve order row.
 */
class ReserveOrderViewHolder {
    TextView stateText;
    ImageView icon;
    TextView titleText;
    TextView subtitleText;
    TextView priceText;
}
