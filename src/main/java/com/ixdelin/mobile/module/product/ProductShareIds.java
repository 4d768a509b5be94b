/*
 * Names one int constant, mcommon_share, so callers can refer to it by name.
 */
package com.ixdelin.mobile.module.product;

public final class ProductShareIds {
    public static final int mcommon_share = 2131689473;
    public ProductShareIds() {
    }
}
