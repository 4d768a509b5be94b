package com.ixdelin.mobile.module.order.activities;

/**
 * Runnable that only re-runs initToolbar on OrderActivity when executed.
 */
class OrderRefreshTask implements Runnable {

    final OrderActivity activity;

    OrderRefreshTask(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initToolbar();
    }
}
