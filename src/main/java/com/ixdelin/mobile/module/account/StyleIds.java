package com.ixdelin.mobile.module.account;

/**
 * The account module's style resources under the names its code uses (R.style).
 */
public final class StyleIds {
    public static final int AppCompatAlertDialogStyle = R.style.AppCompatAlertDialogStyle;
}
