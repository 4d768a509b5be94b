package com.ixdelin.mobile.module.account.adapter;

import android.widget.TextView;

/**
 * Caches the three text views of a balance row, stored as the row's tag.
 */
class BalanceDetailViewHolder {
    TextView titleView;
    TextView timeView;
    TextView eventView;
}
