package com.ixdelin.mobile.module.order;

/**
 * The XML drawables and timeline markers of the order module, named as in R.drawable.
 */
public final class OrderDrawables {
    public static final int btn_order_highlight = R.drawable.btn_order_highlight;
    public static final int btn_order_normal = R.drawable.btn_order_normal;
    public static final int marker_highlight = R.drawable.marker_highlight;
    public static final int marker_normal = R.drawable.marker_normal;
}
