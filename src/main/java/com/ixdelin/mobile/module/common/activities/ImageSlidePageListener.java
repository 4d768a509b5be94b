package com.ixdelin.mobile.module.common.activities;

import android.support.v4.view.ViewPager;

/**
 * Keeps the viewer's "n/total" text on the page shown.
 */
class ImageSlidePageListener extends ViewPager.SimpleOnPageChangeListener {
    final ImageSlideViewerActivity activity;

    ImageSlidePageListener(ImageSlideViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.showIndex(position);
    }
}
