package com.ixdelin.mobile.module.account;

/**
 * The account module's id resources under the names its code uses (R.id).
 */
public final class IdIds {
    public static final int dialog_input_name = R.id.dialog_input_name;
}
