package com.ixdelin.mobile.module.order;

/**
 * The styles of the order module, named as in R.style.
 */
public final class OrderStyleRes {
    public static final int CustomizeDialog = R.style.CustomizeDialog;
}
