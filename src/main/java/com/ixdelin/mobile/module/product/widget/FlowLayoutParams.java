/*
 * Provides margin layout params for FlowLayout children with one extra field, gravity, which is
 * read from android:layout_gravity when the params are inflated from XML.
 */
package com.ixdelin.mobile.module.product.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ixdelin.mobile.module.product.ProductStyleables;

public class FlowLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * A value of -1 means unset, and FlowLayout then leaves the child at the top of its line; only
     * the vertical part of a set value is used.
     */
    public int gravity = -1;

    public FlowLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
        TypedArray a = c.obtainStyledAttributes(attrs,
                ProductStyleables.FlowLayout_Layout);
        try {
            gravity = a.getInt(ProductStyleables.FlowLayout_Layout_android_layout_gravity, -1);
        } finally {
            a.recycle();
        }
    }

    public FlowLayoutParams(int width, int height) {
        super(width, height);
    }

    public FlowLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
