/*
 * Requests the next page of search results when the list stops scrolling. Once every result is
 * loaded, it shows a no-more toast a single time instead.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;
import android.widget.AbsListView;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.ProductResourceIds;

class SearchResultScrollListener implements AbsListView.OnScrollListener {
    final SearchActivity activity;
    final View view;

    SearchResultScrollListener(SearchActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Nothing happens unless the list is idle, the held view is on screen and no page is
        // already loading.
        if (scrollState != SCROLL_STATE_IDLE || !this.view.isShown() ||
                activity.loadingMore) {
            return;
        }

        if (activity.products.size() < activity.totalCount) {
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.loadingMore = true;
            activity.search();
        } else if (activity.products.size() > activity.visibleItemCount - 1 &&
                !activity.noMoreShown) {
            activity.noMoreShown = true;
            ToastUtils.show(activity, ProductResourceIds.toast_no_more);
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        activity.visibleItemCount = visibleItemCount;
    }
}
