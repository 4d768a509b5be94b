/*
 * Feeds every banner touch to the gesture detector so that single taps can be recognised.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
    BannerTouchListener(HomeAdapter homeAdapter, GestureDetector detector) {
        this.homeAdapter = homeAdapter;
        this.detector = detector;
    }

    final HomeAdapter homeAdapter;
    final GestureDetector detector;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        detector.onTouchEvent(motionEvent);
        // Returning false leaves the event unconsumed so the pager still handles swipes.
        return false;
    }
}
