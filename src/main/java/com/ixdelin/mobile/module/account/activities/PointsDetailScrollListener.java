/*
 * Loads further pages of points history when scrolling stops with the footer on screen. onScroll
 * keeps the visible item count in the activity. onScrollStateChanged compares the loaded list with
 * totalCount and then either calls loadMore or, once everything is loaded, shows a single
 * no-more-data toast.
 */
package com.ixdelin.mobile.module.account.activities;

import android.widget.AbsListView;

import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

class PointsDetailScrollListener implements AbsListView.OnScrollListener {
    final PointsDetailActivity activity;

    PointsDetailScrollListener(PointsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(scrollState == SCROLL_STATE_IDLE && this.activity.footerView.isShown() && !this.activity.loading) {
            if(this.activity.points.size() < this.activity.totalCount) {
                // Set before loadMore, so idle events are ignored until PointsDetailCallback
                // clears it.
                this.activity.loading = true;
                this.activity.loadMore();
            } else if(this.activity.points.size() >= this.activity.visibleCount - 1 && !this.activity.noMoreShown) {
                this.activity.noMoreShown = true;
                ToastUtils.show(this.activity, StringIds.activity_points_detail_no_more_data);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.activity.visibleCount = visibleItemCount;
    }
}
