package com.ixdelin.mobile.module.product;

/**
 * Drawable ids of the product module.
 */
public final class Drawables {
    public static final int def_item = R.drawable.def_item;
}
