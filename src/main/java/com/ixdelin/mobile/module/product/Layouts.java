/*
 * Re-exports six item layout ids from R.layout. mproduct_item_product also appears in
 * ProductLayouts; both read the same R field, so the values match.
 */
package com.ixdelin.mobile.module.product;

/**
 * Layout ids of the product module.
 */
public final class Layouts {
    public static final int mproduct_item_product = R.layout.mproduct_item_product;
    public static final int mproduct_item_product_screen = R.layout.mproduct_item_product_screen;
    public static final int mproduct_item_second_category = R.layout.mproduct_item_second_category;
    public static final int mproduct_item_second_category_arrow = R.layout.mproduct_item_second_category_arrow;
    public static final int mproduct_item_simple = R.layout.mproduct_item_simple;
    public static final int mproduct_item_type_model_banner = R.layout.mproduct_item_type_model_banner;
}
