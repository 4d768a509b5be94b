/*
 * Final class with no members; it holds no constants and no state.
 */
package com.ixdelin.mobile.module.order;

public final class OrderAttr {
}
