/*
 * Feeds every touch on the banner pager to a GestureDetector so taps can be recognised, without
 * taking the event away from the pager.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
    final BoardBannerAdapter owner;
    final GestureDetector detector;

    BannerTouchListener(BoardBannerAdapter owner, GestureDetector detector) {
        this.owner = owner;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning false leaves the event unconsumed, so the ViewPager still receives it and
        // swipes keep working.
        return false;
    }
}
