/*
 * Guards the add-to-cart button. When stock control is 1, it refuses an SKU with no stock, or one
 * whose cart count already reaches the SKU stock, and shows a toast instead. Otherwise it passes
 * the tap to the activity's addToCart.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.ProductResourceIds;

/**
 * 加入购物车被点击
 */
class AddToCartClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    AddToCartClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.product.getStockControl() == 1) {
            if (activity.skuInfo.getStock() == 0) {
                ToastUtils.show(activity, ProductResourceIds.product_no_stock);
                return;
            }
            if (activity.getCartItem() != null) {
                // The check uses >=, so a cart that already holds exactly the stock, for example 5
                // of 5, is blocked.
                if (activity.getCartItem().getCount() >= activity.skuInfo.getStock()) {
                    ToastUtils.show(activity, ProductResourceIds.activity_cart_no_more);
                    return;
                }
            }
        }
        activity.addToCart();
    }
}
