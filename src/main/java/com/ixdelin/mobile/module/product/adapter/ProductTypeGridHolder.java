/*
 * Caches a grid cell's title and icon views as its view tag.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ProductTypeGridHolder   {
    TextView titleView;
    ImageView iconView;
}
