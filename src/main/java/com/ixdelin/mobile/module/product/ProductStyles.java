package com.ixdelin.mobile.module.product;

/**
 * Style ids of the product module.
 */
public final class ProductStyles {
    public static final int AppCompatAlertDialogStyle = R.style.AppCompatAlertDialogStyle;
    public static final int CustomizeDialog = R.style.CustomizeDialog;
}
