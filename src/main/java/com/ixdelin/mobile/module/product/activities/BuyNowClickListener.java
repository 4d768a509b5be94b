/*
 * Guards the buy-now button with the same checks as add-to-cart. Under stock control 1, an empty
 * SKU, or a cart count at or above the stock, shows a toast and stops. Otherwise buyNow runs on
 * the activity.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.ProductResourceIds;

/**
 * 立即购买被点击
 */
class BuyNowClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    BuyNowClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.product.getStockControl() == 1) {
            if (activity.skuInfo.getStock() == 0) {
                ToastUtils.show(activity, ProductResourceIds.product_no_stock);
                return;
            }
            // A null cart item skips the count check. So with stock 3 and nothing in the cart,
            // buying goes ahead.
            if (activity.getCartItem() != null) {
                if (activity.getCartItem().getCount() >= activity.skuInfo.getStock()) {
                    ToastUtils.show(activity, ProductResourceIds.activity_cart_no_more);
                    return;
                }
            }
        }
        activity.buyNow();
    }
}
