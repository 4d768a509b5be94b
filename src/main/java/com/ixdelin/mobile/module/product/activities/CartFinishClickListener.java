/*
 * Closes the cart screen: a click on the attached view calls finish on the held CartActivity.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class CartFinishClickListener implements View.OnClickListener {
    final CartActivity activity;

    CartFinishClickListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
