/*
 * Inflates one fixed layout into this LinearLayout and lets callers set the text of the title view
 * found inside it.
 */
package com.ixdelin.mobile.module.product.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdelin.mobile.module.product.R;

public class ServiceInfoView extends LinearLayout {

    private TextView titleView;

    public ServiceInfoView(Context context) {
        super(context);

        // Passing this as the root attaches the inflated views as children, which must happen
        // before findViewById below can find R.id.title.
        LayoutInflater.from(context).inflate(R.layout.mproduct_layout_service_info, this);
        titleView = (TextView) findViewById(R.id.title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

}
