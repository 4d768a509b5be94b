/*
 * Runnable wrapper that calls the cart activity's refresh when run.
 */
package com.ixdelin.mobile.module.product.activities;

class CartRefreshRunnable implements Runnable {

    final CartActivity activity;

    CartRefreshRunnable(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
