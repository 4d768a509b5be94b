/*
 * Forwards a click on a product type row to the ProductTypeSelectListener. It passes the
 * ProductType captured when ProductTypeHolder.bind created this listener, so each rebind of a row
 * replaces the type it reports.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.view.View;

import com.ixdelin.mobile.module.product.listener.ProductTypeSelectListener;
import com.ixdelin.mobile.module.product.models.ProductType;

class ProductTypeClickListener implements View.OnClickListener {
    final ProductTypeHolder holder;
    final ProductTypeSelectListener listener;
    final ProductType type;

    ProductTypeClickListener(ProductTypeHolder holder, ProductTypeSelectListener listener, ProductType type) {
        this.holder = holder;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        this.listener.onProductTypeSelected(this.type);
    }
}
