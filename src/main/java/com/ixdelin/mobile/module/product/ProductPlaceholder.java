package com.ixdelin.mobile.module.product;

/**
 * Empty placeholder class of the product module.
 */

public final class ProductPlaceholder {
}
