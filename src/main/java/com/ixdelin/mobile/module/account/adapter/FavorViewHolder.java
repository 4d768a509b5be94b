/*
 * Holds the row views for both favorite kinds; each kind leaves one text field unused.
 */
package com.ixdelin.mobile.module.account.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FavorViewHolder {

    ImageView icon;
    TextView titleText;
    TextView subtitleText;
    TextView priceText;
    TextView commentText;
}
