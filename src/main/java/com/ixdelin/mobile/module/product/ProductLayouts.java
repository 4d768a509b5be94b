/*
 * Re-exports the product module's R.layout ids as same-named constants, grouped by name prefix:
 * activities, dialogs, one fragment, then items, each group in alphabetical order. A renamed or
 * removed layout file breaks compilation here, and a new layout is reachable through this class
 * only after a line for it is added.
 */
package com.ixdelin.mobile.module.product;

/**
 * Layout ids of the product module.
 */
public final class ProductLayouts {
    /**
     * Screen layouts, thirteen entries through mproduct_activity_webview.
     */
    public static final int mproduct_activity_cart = R.layout.mproduct_activity_cart;
    public static final int mproduct_activity_comment = R.layout.mproduct_activity_comment;
    public static final int mproduct_activity_detail = R.layout.mproduct_activity_detail;
    public static final int mproduct_activity_fragment = R.layout.mproduct_activity_fragment;
    public static final int mproduct_activity_list = R.layout.mproduct_activity_list;
    public static final int mproduct_activity_order_confirm = R.layout.mproduct_activity_order_confirm;
    public static final int mproduct_activity_order_detail = R.layout.mproduct_activity_order_detail;
    public static final int mproduct_activity_order_submitted = R.layout.mproduct_activity_order_submitted;
    public static final int mproduct_activity_product = R.layout.mproduct_activity_product;
    public static final int mproduct_activity_products = R.layout.mproduct_activity_products;
    public static final int mproduct_activity_review = R.layout.mproduct_activity_review;
    public static final int mproduct_activity_search = R.layout.mproduct_activity_search;
    public static final int mproduct_activity_webview = R.layout.mproduct_activity_webview;
    /**
     * Four dialog layouts.
     */
    public static final int mproduct_dialog_address = R.layout.mproduct_dialog_address;
    public static final int mproduct_dialog_photo = R.layout.mproduct_dialog_photo;
    public static final int mproduct_dialog_receipt = R.layout.mproduct_dialog_receipt;
    public static final int mproduct_dialog_terms = R.layout.mproduct_dialog_terms;
    /**
     * The single fragment layout.
     */
    public static final int mproduct_fragment_type_module = R.layout.mproduct_fragment_type_module;
    /**
     * Item layouts from here to the end, fifteen in all.
     */
    public static final int mproduct_item_all_product_type = R.layout.mproduct_item_all_product_type;
    public static final int mproduct_item_attr_option = R.layout.mproduct_item_attr_option;
    public static final int mproduct_item_comment = R.layout.mproduct_item_comment;
    public static final int mproduct_item_order = R.layout.mproduct_item_order;
    public static final int mproduct_item_order_submit_product = R.layout.mproduct_item_order_submit_product;
    /**
     * Also exposed as Layouts.mproduct_item_product, with the same value since both copy one R
     * field.
     */
    public static final int mproduct_item_product = R.layout.mproduct_item_product;
    public static final int mproduct_item_product_cart = R.layout.mproduct_item_product_cart;
    /**
     * Ids are assigned by the resource build and can change between builds, so store these names
     * rather than the numbers.
     */
    public static final int mproduct_item_product_comment_footer = R.layout.mproduct_item_product_comment_footer;
    public static final int mproduct_item_product_comment_header = R.layout.mproduct_item_product_comment_header;
    public static final int mproduct_item_product_grid = R.layout.mproduct_item_product_grid;
    public static final int mproduct_item_product_type = R.layout.mproduct_item_product_type;
    public static final int mproduct_item_radio = R.layout.mproduct_item_radio;
    public static final int mproduct_item_review = R.layout.mproduct_item_review;
    public static final int mproduct_item_service_bottom_sheet = R.layout.mproduct_item_service_bottom_sheet;
    public static final int mproduct_item_type_model_type = R.layout.mproduct_item_type_model_type;
}
