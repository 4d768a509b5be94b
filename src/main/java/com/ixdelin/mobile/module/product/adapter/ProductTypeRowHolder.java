/*
 * Caches the selection marker and name views of one type row, and is created with a reference to
 * its adapter.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.view.View;
import android.widget.TextView;

class ProductTypeRowHolder {

    final ProductTypeAdapter adapter;
    View selectTag;
    TextView name;

    ProductTypeRowHolder(ProductTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
