/*
 * Caches the section label, name and select icon views of a ProductTagAdapter row.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TagViewHolder {
    TextView sectionLabel;
    TextView nameView;
    ImageView selectIcon;
}
