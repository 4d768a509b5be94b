/*
 * Posted to the UI thread by BannerAutoScrollTask. It moves the pager to the adapter's
 * currentPosition, letting the pager animate the change.
 */
package com.ixdelin.mobile.module.forum.adapter;

class PageSwitchRunnable implements Runnable {
    final BannerAutoScrollTask task;

    PageSwitchRunnable(BannerAutoScrollTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.holder.bannerPager.setCurrentItem(task.owner.currentPosition);
    }
}
