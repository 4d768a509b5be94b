/*
 * Loads the next page when the list stops scrolling with its footer on screen, and otherwise may
 * show an end-of-list toast; it reads and writes OrderListFragment's paging fields directly.
 */
package com.ixdelin.mobile.module.order.fragments;

import android.view.View;
import android.widget.AbsListView;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.order.OrderStringRes;

class OrderListScrollListener implements AbsListView.OnScrollListener {
    final OrderListFragment owner;
    final View footerView;

    OrderListScrollListener(OrderListFragment owner, View view) {
        this.owner = owner;
        footerView = view;
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 0 is the idle scroll state; the loading check prevents a second request while one
        // is already in flight.
        if (scrollState == 0
                && footerView.isShown()
                && !owner.loading) {
            if (owner.orders.size() < owner.totalCount) {
                owner.progressBar.setVisibility(View.VISIBLE);
                owner.loading = true;
                owner.loadOrders();
            } else if (owner.orders.size() > owner.visibleItemCount - 1
                    && !owner.noMoreShown) {
                //reach end
                owner.noMoreShown = true;
                ToastUtils.show(owner.context, OrderStringRes.toast_no_more);
            }
        }
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Only the visible row count is kept, for use in the end-of-list check.
        owner.visibleItemCount = visibleItemCount;
    }
}
