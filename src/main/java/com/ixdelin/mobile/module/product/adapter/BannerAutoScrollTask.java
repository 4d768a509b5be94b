/*
 * Timer task that advances the adapter's shared banner index on each tick, wrapping past the last
 * banner back to 0.
 */
package com.ixdelin.mobile.module.product.adapter;

import java.util.TimerTask;

class BannerAutoScrollTask extends TimerTask {
    BannerAutoScrollTask(HomeAdapter homeAdapter, HomeViewHolder holder) {
        this.homeAdapter = homeAdapter;
        this.holder = holder;
    }

    final HomeAdapter homeAdapter;
    final HomeViewHolder holder;

    @Override
    public void run() {
        homeAdapter.currentPosition++;
        if (homeAdapter.currentPosition > homeAdapter.banners.size() - 1) {
            homeAdapter.currentPosition = 0;
        }
        // The Timer thread may not touch views, so the page switch is posted to the pager's UI
        // thread.
        holder.bannerPager.post(new BannerScrollRunnable(this));
    }
}
