/*
 * Caches a cart row's child views, found once by CartAdapter.getView and kept as the row's tag so
 * reused rows skip the lookups.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class CartViewHolder {
    CheckBox checkBox;
    ImageView productImage;
    TextView title;
    TextView tip;
    TextView price;
    TextView originalPrice;
    TextView label;
    ImageButton minusButton;
    TextView count;
    TextView attr;
    ImageButton addButton;
}
