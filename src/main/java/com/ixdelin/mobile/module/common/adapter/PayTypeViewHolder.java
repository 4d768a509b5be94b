/*
 * Caches the icon, label and check views of one pay type row.
 */
package com.ixdelin.mobile.module.common.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PayTypeViewHolder {
    ImageView iconView;
    TextView labelView;
    ImageView checkView;
}
