/*
 * Runnable that calls refresh() on its ForumActivity when it runs, so a refresh can be passed to
 * anything that accepts a Runnable.
 */
package com.ixdelin.mobile.module.forum.activities;

class ForumRefreshRunnable implements Runnable {

    final ForumActivity activity;

    ForumRefreshRunnable(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
