/*
 * Drives paging of ReserveOrderActivity's list. When scrolling stops with the footer on screen and
 * no load running, it requests the next page while fewer orders than totalCount are held.
 * Otherwise it shows a no-more-data toast once.
 */
package com.ixdelin.mobile.module.account.activities;

import android.widget.AbsListView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

/**
 * 预约订单滚动支持
 */

class ReserveOrderScrollListener implements AbsListView.OnScrollListener {

    private final ReserveOrderActivity activity;

    ReserveOrderScrollListener(ReserveOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Checks only when scrolling comes to rest, not on every scroll frame.
        if (scrollState == SCROLL_STATE_IDLE) {
            if (activity.footerView.isShown() && !activity.loading) {
                if (activity.orders.size() < activity.totalCount) {
                    // loading is set before the request so later idle events cannot start a second
                    // one; ReserveOrderListCallback clears it.
                    activity.loading = true;
                    activity.loadOrders();
                } else if (activity.orders.size() >= activity.visibleItemCount - 1) {
                    //显示无更多数据
                    if (!activity.noMoreData) {
                        activity.noMoreData = true;
                        ToastUtils.show(activity, R.string.activity_favor_no_more_data);
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Records the visible row count on each scroll so the idle check can compare it with the
        // list size.
        activity.visibleItemCount = visibleItemCount;
    }
}
