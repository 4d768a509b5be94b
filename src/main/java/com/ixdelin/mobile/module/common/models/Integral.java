package com.ixdelin.mobile.module.common.models;

/**
 * The user's points balance as text, e.g. "12.5".
 */
public class Integral {
    private String integralBalance;

    public String getIntegralBalance() {
        return integralBalance;
    }
}
