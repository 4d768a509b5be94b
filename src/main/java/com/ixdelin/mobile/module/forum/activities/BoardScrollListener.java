/*
 * Drives the board screen's collapsing header from touch events. Each move shifts the header by
 * the drag distance, clamped between -maxHeaderOffset and 0, and resizes its layout height. On
 * release, the velocity decides whether the activity takes over the gesture, and in which
 * direction, through the dragging and scrollDirection fields. A cancel clears dragging and has the
 * activity finish the scroll in the last recorded direction.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ixdelin.mobile.module.forum.customscrollview.MathUtil;
import com.ixdelin.mobile.module.forum.customscrollview.ScrollDirection;
import com.ixdelin.mobile.module.forum.customscrollview.ScrollableChecker;
import com.ixdelin.mobile.module.forum.customscrollview.TouchEventListener;

class BoardScrollListener implements TouchEventListener {

    final BoardActivity activity;

    BoardScrollListener(BoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDown(MotionEvent e) {
    }

    @Override
    public void onMove(MotionEvent e, float dX, float dY) {
        float headerTranslationY = activity.headerView.getTranslationY();
        // Example: with maxHeaderOffset 300, a translation of -250 and dY of -80, the sum -330 is
        // clamped to -300.
        headerTranslationY = MathUtil.clamp(headerTranslationY + dY, -activity.maxHeaderOffset, 0);
        activity.headerView.setTranslationY(headerTranslationY);
        if (headerTranslationY < 0) {
            ((FrameLayout.LayoutParams) activity.headerView.getLayoutParams()).height = (int) (-headerTranslationY + activity.getMinHeaderHeight());
            activity.headerView.requestLayout();
        }
    }

    @Override
    public boolean onUp(MotionEvent e, boolean isClick, float vX, float vY) {
        // A mainly horizontal fling faster than touchSlop, with no drag in progress, is left to
        // other views by returning false.
        if (!activity.dragging && activity.touchSlop < Math.abs(vX) && Math.abs(vY) < Math.abs(vX)) {
            return false;
        }

        // With no current page view there is nothing to hand the scroll to, so dragging is reset.
        if (activity.getCurrentView() == null) {
            activity.dragging = false;
            return false;
        }

        int headerTranslationY = (int) activity.headerView.getTranslationY();
        // A positive vY counts as up and a negative vY as down. A vY of exactly 0 matches neither
        // and falls through to the reset at the end.
        boolean isScrollingUp = 0 < vY;
        boolean isScrollingDown = vY < 0;
        if (isScrollingDown) {
            // A down scroll is claimed only while the header is not yet fully collapsed.
            if (-activity.maxHeaderOffset < headerTranslationY) {
                activity.dragging = true;
                activity.scrollDirection = ScrollDirection.DOWN;
                return true;
            }
        } else if (isScrollingUp) {
            if (headerTranslationY < 0) {
                // An up scroll is claimed only while the header is partly hidden and the current
                // pager page reports canScroll. Every pager item must implement ScrollableChecker,
                // or this cast throws.
                if (((ScrollableChecker) activity.pagerAdapter.getItem(activity.viewPager
                        .getCurrentItem())).canScroll()) {
                    activity.dragging = true;
                    activity.scrollDirection = ScrollDirection.UP;
                    return true;
                } else {
                    // Unlike the fall-through at the end, this return leaves dragging as it was.
                    return false;
                }
            }
        }

        activity.dragging = false;
        return false;
    }

    @Override
    public void onCancel(MotionEvent e) {
        activity.dragging = false;
        activity.finishScroll(activity.scrollDirection);
    }
}
