/*
 * Wraps TypeModuleActivity.load in a Runnable so it can be passed to any API that takes one.
 */
package com.ixdelin.mobile.module.product.activities;

class TypeModuleLoadRunnable implements Runnable {
    final TypeModuleActivity activity;

    TypeModuleLoadRunnable(TypeModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.load();
    }
}
