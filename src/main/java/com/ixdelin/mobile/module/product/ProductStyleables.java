/*
 * Re-exports R.styleable entries. Each int[] is the attribute set handed to
 * obtainStyledAttributes, and each int is an index into the TypedArray that call returns for the
 * matching array.
 */
package com.ixdelin.mobile.module.product;

/**
 * Styleable attribute arrays and indexes of the product module's views.
 */
public final class ProductStyleables {
    public static final int[] FlowLayout = R.styleable.FlowLayout;
    public static final int FlowLayout_android_gravity = R.styleable.FlowLayout_android_gravity;
    /**
     * Its index FlowLayout_Layout_android_layout_gravity applies to this array only, not to
     * FlowLayout.
     */
    public static final int[] FlowLayout_Layout = R.styleable.FlowLayout_Layout;
    public static final int FlowLayout_Layout_android_layout_gravity = R.styleable.FlowLayout_Layout_android_layout_gravity;
    public static final int[] NumberIndicator = R.styleable.NumberIndicator;
    public static final int NumberIndicator_bgColor = R.styleable.NumberIndicator_bgColor;
    public static final int NumberIndicator_radius = R.styleable.NumberIndicator_radius;
    public static final int NumberIndicator_textColor = R.styleable.NumberIndicator_textColor;
    public static final int NumberIndicator_textSize = R.styleable.NumberIndicator_textSize;
}
