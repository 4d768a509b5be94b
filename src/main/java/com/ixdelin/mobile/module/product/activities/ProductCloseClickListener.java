/*
 * Close button handler that finishes the product activity it was created with.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

/**
 * 点击关闭按钮
 */
class ProductCloseClickListener implements View.OnClickListener {

    final ProductActivity activity;

    ProductCloseClickListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
