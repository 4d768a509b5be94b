/*
 * Opens the product detail activity for the product bound to a list row, passing only its id as
 * the "id" extra, through the context held by ProductCategoryAdapter.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.product.activities.ProductDetailActivity;
import com.ixdelin.mobile.module.product.models.Product;

class ProductClickListener implements View.OnClickListener {
    ProductClickListener(ProductCategoryAdapter productCategoryAdapter, Product product) {
        this.productCategoryAdapter = productCategoryAdapter;
        this.product = product;
    }

    final ProductCategoryAdapter productCategoryAdapter;
    final Product product;

    @Override
    public void onClick(View v) {
        // The adapter's context is set in createHolder, which runs before any row can be clicked.
        Intent intent = new Intent(productCategoryAdapter.context, ProductDetailActivity.class);
        intent.putExtra("id", product.getId());
        productCategoryAdapter.context.startActivity(intent);
    }
}
