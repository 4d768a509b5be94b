/*
 * Advances the adapter's shared banner index on a Timer thread, wrapping to 0 after the last
 * banner, and posts the page change to the pager's UI thread.
 */
package com.ixdelin.mobile.module.forum.adapter;

import java.util.TimerTask;

class BannerAutoScrollTask extends TimerTask {
    final BoardBannerAdapter owner;
    final BannerBoardViewHolder holder;

    BannerAutoScrollTask(BoardBannerAdapter owner, BannerBoardViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void run() {
        owner.currentPosition++;
        if (owner.currentPosition > owner.banners.size() - 1) {
            owner.currentPosition = 0;
        }

        // post is needed because a TimerTask runs on the Timer's own thread, and the ViewPager may
        // only be changed on the UI thread.
        holder.bannerPager.post(new PageSwitchRunnable(this));
    }
}
