/*
 * Raises the purchase quantity by one unless that would pass the SKU stock. In that case it rolls
 * the increment back and shows a toast.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.ProductResourceIds;

/**
 * 数量增加被点击
 */
class QuantityIncreaseClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    QuantityIncreaseClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.quantity++;
        // With stock 5 and quantity 5, the tentative 6 is undone. The view and onQuantityChanged
        // are updated only when an increase is accepted.
        if (activity.quantity > activity.skuInfo.getStock()) {
            activity.quantity--;
            ToastUtils.show(activity.context, ProductResourceIds.activity_cart_no_more);
        } else {
            activity.quantityView.setText(String.valueOf(activity.quantity));
            activity.onQuantityChanged();
        }
    }
}
