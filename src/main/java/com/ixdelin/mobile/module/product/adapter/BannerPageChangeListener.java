/*
 * Keeps the adapter's shared banner index and the dot indicator in step with the page the pager
 * settles on, whether a swipe or the auto-scroll chose it.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeAdapter homeAdapter;
    final HomeViewHolder holder;

    BannerPageChangeListener(HomeAdapter homeAdapter, HomeViewHolder holder) {
        this.homeAdapter = homeAdapter;
        this.holder = holder;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Syncing here makes the next auto-scroll tick continue from the page the user swiped to.
        homeAdapter.currentPosition = position;
        holder.indicator.setCurrentIndex(position);
    }
}
