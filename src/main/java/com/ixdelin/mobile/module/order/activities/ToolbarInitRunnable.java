/*
 * Runnable that calls initToolbar on the held order screen each time it runs.
 */
package com.ixdelin.mobile.module.order.activities;

class ToolbarInitRunnable implements Runnable {

    final OrderActivity activity;

    ToolbarInitRunnable(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initToolbar();
    }
}
