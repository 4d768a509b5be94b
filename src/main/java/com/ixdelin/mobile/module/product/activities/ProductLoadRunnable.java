/*
 * Runnable wrapper that calls the product activity's refresh when run.
 */
package com.ixdelin.mobile.module.product.activities;

class ProductLoadRunnable implements Runnable {

    final ProductActivity activity;

    ProductLoadRunnable(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
