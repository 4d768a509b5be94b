/*
 * Holds one row's views as getView finds them. The first six show the product; the rest make up
 * the freight footer, which getView hides or fills through bindFreight.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
    ImageView icon;
    TextView title;
    TextView count;
    TextView price;
    TextView label;
    TextView attributes;

    LinearLayout extraLayout;
    TextView expressType;
    RelativeLayout freightLayout;
    TextView detailInfo;
    EditText integralInput;
}
