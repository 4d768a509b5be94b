package com.ixdelin.mobile.module.product.adapter;

/**
 * Called after a cart item's count or checked state has been saved through CartManager.
 */
public interface CartChangeListener {
    void onCartChanged();
}
