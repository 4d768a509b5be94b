package com.ixdelin.mobile.module.account;

/**
 * The account module's drawable resources under the names its code uses (R.drawable).
 */
public final class ButtonBackgroundIds {
    public static final int btn_bg = R.drawable.btn_bg;
}
