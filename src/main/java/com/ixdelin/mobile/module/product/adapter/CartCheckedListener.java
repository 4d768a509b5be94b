/*
 * Reacts to a cart checkbox toggle for the ProductData it was built with: it stores the new state
 * on the product, swaps the row icon, saves through CartManager, then calls the adapter's listener
 * if one is set. CartAdapter builds a fresh instance on every bind.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.widget.CompoundButton;

import com.ixdelin.mobile.module.order.utils.CartManager;
import com.ixdelin.mobile.module.order.models.ProductData;

class CartCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CartAdapter adapter;
    final ProductData product;
    final CartViewHolder holder;

    CartCheckedListener(CartAdapter adapter, ProductData product, CartViewHolder holder) {
        this.adapter = adapter;
        this.product = product;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        product.setChecked(isChecked);
        adapter.showChecked(holder, isChecked);
        CartManager.getInstance(adapter.context).saveProduct(product);
        if(adapter.listener != null)
            adapter.listener.onCartChanged();
    }
}
