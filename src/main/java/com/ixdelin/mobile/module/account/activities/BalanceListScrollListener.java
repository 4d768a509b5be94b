/*
 * Pages the balance list. onScroll records how many rows are visible. When scrolling stops with
 * the footer on screen and no load running, it either requests the next page or, once all records
 * are held, shows a no-more-data toast once.
 */
package com.ixdelin.mobile.module.account.activities;

import android.widget.AbsListView;

import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

class BalanceListScrollListener implements AbsListView.OnScrollListener {
    final BalanceInOutListActivity activity;

    BalanceListScrollListener(BalanceInOutListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // All three conditions must hold; the loading flag keeps a second idle event from starting
        // an overlapping load.
        if (scrollState == SCROLL_STATE_IDLE && activity.footerView.isShown() && !activity.loading) {
            if (activity.balanceDetails.size() < activity.totalCount) {
                activity.loading = true;
                activity.loadData();
            } else if (activity.balanceDetails.size() >= activity.visibleItemCount - 1 && !activity.noMoreData) {
                activity.noMoreData = true;
                ToastUtils.show(activity, StringIds.activity_points_detail_no_more_data);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.visibleItemCount = visibleItemCount;
    }
}
