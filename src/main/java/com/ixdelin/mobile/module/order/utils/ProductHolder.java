/*
 * Pairs a CartManager fixed at construction with a product list that is stored as given and stays
 * null until setProducts is called.
 */
package com.ixdelin.mobile.module.order.utils;

import com.ixdelin.mobile.module.order.models.ProductData;

import java.util.List;

public class ProductHolder {

    private List<ProductData> products;
    final CartManager cartManager;

    public ProductHolder(CartManager cartManager) {
        this.cartManager = cartManager;
    }

    public List<ProductData> getProducts() {
        return products;
    }

    public void setProducts(List<ProductData> products) {
        this.products = products;
    }
}
