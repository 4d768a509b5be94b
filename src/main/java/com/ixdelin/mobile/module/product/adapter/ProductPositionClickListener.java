/*
 * Opens ProductDetailActivity for the product at a fixed list position, passing its id under the
 * extra key id.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.product.activities.ProductDetailActivity;
import com.ixdelin.mobile.module.product.models.Product;

class ProductPositionClickListener implements View.OnClickListener {

    final ProductAdapter adapter;
    final int position;

    ProductPositionClickListener(ProductAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The product is read from the adapter's list at click time, not bind time; a list shorter
        // than position + 1 throws IndexOutOfBoundsException.
        Product product = adapter.products.get(position);
        Intent intent = new Intent(adapter.context, ProductDetailActivity.class);
        intent.putExtra("id", product.getId());
        adapter.context.startActivity(intent);
    }
}
