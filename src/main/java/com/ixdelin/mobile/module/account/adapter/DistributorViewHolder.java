/*
 * Caches the icon and the two TextViews of one distributor row.
 */
package com.ixdelin.mobile.module.account.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DistributorViewHolder {

    ImageView icon;
    TextView nameText;
    TextView priceText;
}
