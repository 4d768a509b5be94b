/*
 * Caches the name, phone, street and edit views of one address row.
 */
package com.ixdelin.mobile.module.common.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AddressViewHolder {
    TextView nameView, telView, streetView;
    ImageView editView;
}
