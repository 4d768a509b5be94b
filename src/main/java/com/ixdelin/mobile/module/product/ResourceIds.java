/*
 * Re-exports nine string resource ids from the generated R class under the same names, each a
 * static final int holding the matching R.string value.
 */
package com.ixdelin.mobile.module.product;

/**
 * String ids of the product module.
 */
public final class ResourceIds {
    /**
     * Each value is whatever R assigns at build time. Read it as a resource id, such as a
     * getString argument or a format template, never as a number with its own meaning.
     */
    public static final int activity_product_detail_unit_origin = R.string.activity_product_detail_unit_origin;
    public static final int product_comment_count = R.string.product_comment_count;
    public static final int product_no_stock = R.string.product_no_stock;
    public static final int product_price = R.string.product_price;
    public static final int product_sell_count = R.string.product_sell_count;
    public static final int product_subscript_hot = R.string.product_subscript_hot;
    public static final int product_subscript_panic = R.string.product_subscript_panic;
    public static final int product_subscript_recommend = R.string.product_subscript_recommend;
    public static final int product_subscript_special = R.string.product_subscript_special;
}
