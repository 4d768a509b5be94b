/*
 * Closes the products list screen by calling finish on the held ProductsActivity when the attached
 * view is clicked.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class ProductsFinishClickListener implements View.OnClickListener {
    final ProductsActivity activity;

    ProductsFinishClickListener(ProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
