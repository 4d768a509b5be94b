/*
 * Opens the search screen: a click starts SearchActivity with a plain intent built from the
 * products activity's context, carrying no extras.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.Intent;
import android.view.View;

class ProductSearchClickListener implements View.OnClickListener {
    final ProductsActivity activity;

    ProductSearchClickListener(ProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, SearchActivity.class);
        activity.startActivity(intent);
    }
}
