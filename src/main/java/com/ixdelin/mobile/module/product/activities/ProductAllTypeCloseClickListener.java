/*
 * Close button handler that finishes the all-categories activity when tapped.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

/**
 * 关闭按钮被点击
 */
class ProductAllTypeCloseClickListener implements View.OnClickListener {

    final ProductAllTypeActivity activity;

    ProductAllTypeCloseClickListener(ProductAllTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
