/*
 * Copies each R.layout id of the order module into a constant of the same name, so other code can
 * reach the layouts through this class. Renaming or deleting a layout resource breaks compilation
 * here.
 */
package com.ixdelin.mobile.module.order;

/**
 * The layouts of the order module, named as in R.layout.
 */
public final class OrderLayoutRes {
    /**
     * Values are ids the resource build assigns; they can differ between builds, so persist names,
     * not these ints.
     */
    public static final int morder_activity_comment = R.layout.morder_activity_comment;
    public static final int morder_activity_express = R.layout.morder_activity_express;
    public static final int morder_activity_express_webview = R.layout.morder_activity_express_webview;
    public static final int morder_activity_order = R.layout.morder_activity_order;
    public static final int morder_dialog_progress = R.layout.morder_dialog_progress;
    public static final int morder_fragment_container = R.layout.morder_fragment_container;
    public static final int morder_fragment_order = R.layout.morder_fragment_order;
    public static final int morder_item_comment = R.layout.morder_item_comment;
    public static final int morder_item_express = R.layout.morder_item_express;
    public static final int morder_item_order = R.layout.morder_item_order;
    public static final int morder_item_order_product = R.layout.morder_item_order_product;
    public static final int morder_view_footer = R.layout.morder_view_footer;
}
