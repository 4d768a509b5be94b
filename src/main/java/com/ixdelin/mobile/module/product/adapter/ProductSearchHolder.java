/*
 * Holds a product row's child views so ProductSearchAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.widget.TagView;

class ProductSearchHolder {

    ImageView icon;
    TextView title;
    TagView subtitle;
    TextView price;
    TextView originalPrice;
    TextView commentCount;
    TextView sellCount;
    TextView label;

}
