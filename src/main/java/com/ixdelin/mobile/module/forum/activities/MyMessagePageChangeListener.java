/*
 * Hides an unread badge once its tab is selected in MyMessageActivity's pager. Page 0 is paired
 * with zanBadge and page 1 with replyBadge.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.support.v4.view.ViewPager;

class MyMessagePageChangeListener implements ViewPager.OnPageChangeListener {

    final MyMessageActivity activity;

    MyMessagePageChangeListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each badge is set to null after hiding, so a later return to the same page skips it.
        // Positions other than 0 and 1 do nothing.
        if (position == 0) {
            if (activity.zanBadge != null) {
                activity.zanBadge.hide();
                activity.zanBadge = null;
            }
        } else if (position == 1) {
            if (activity.replyBadge != null) {
                activity.replyBadge.hide();
                activity.replyBadge = null;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
