/*
 * Lowers the purchase quantity by one and clamps it at 1, so a quantity of 1 stays 1. It then
 * shows the value and notifies the activity.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class QuantityDecreaseClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    QuantityDecreaseClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.quantity--;
        if (activity.quantity <= 0) {
            activity.quantity = 1;
        }
        activity.quantityView.setText(String.valueOf(activity.quantity));
        activity.onQuantityChanged();
    }
}
