/*
 * Runs on the pager's UI thread and moves the banner pager to the index the auto-scroll task just
 * computed; setCurrentItem then fires the page change listener.
 */
package com.ixdelin.mobile.module.product.adapter;

class BannerScrollRunnable implements Runnable {
    BannerScrollRunnable(BannerAutoScrollTask bannerAutoScrollTask) {
        this.bannerAutoScrollTask = bannerAutoScrollTask;
    }

    final BannerAutoScrollTask bannerAutoScrollTask;

    @Override
    public void run() {
        bannerAutoScrollTask.holder.bannerPager.setCurrentItem(bannerAutoScrollTask.homeAdapter.currentPosition);
    }
}
