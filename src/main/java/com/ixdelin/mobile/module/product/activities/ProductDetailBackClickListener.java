/*
 * Back button handler that sends the tap through the activity's onBackPressed, so any back
 * handling there also applies.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

/**
 * 返回键被点击
 */
class ProductDetailBackClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    ProductDetailBackClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
