/*
 * Loads the next page of categories when a downward scroll reaches the end of the RecyclerView.
 * Once every category is loaded, it shows a no-more toast a single time instead.
 */
package com.ixdelin.mobile.module.product.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.ProductResourceIds;

class SecondCategoryScrollListener extends RecyclerView.OnScrollListener {
    final SecondCategoryActivity activity;
    final LinearLayoutManager manager;

    SecondCategoryScrollListener(SecondCategoryActivity activity, LinearLayoutManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            // Upward scrolls and scrolls while a page is pending are skipped, so a second page
            // isn't requested while one is in flight.
            if (!activity.loadingMore) {
                int visibleItemCount = manager.getChildCount();
                int totalItemCount = manager.getItemCount();
                int firstVisibleItem = manager.findFirstVisibleItemPosition();

                // Example: 6 children from position 14 of 20 items gives 20 >= 20, the end.
                // loadingMore is set before loadCategories so SecondCategoryCallback appends, and
                // noMoreShown stops the toast from repeating.
                if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                    if (activity.totalCount > activity.categories.size()) {
                        ToastUtils.log(" getting more" );
                        activity.loadingMore = true;
                        activity.loadingView.setVisibility(View.VISIBLE);
                        activity.loadCategories();
                    } else if (!activity.noMoreShown) {
                        activity.noMoreShown = true;
                        ToastUtils.show(activity.context,
                                ProductResourceIds.toast_no_more);
                    }
                }
            }
        }
    }
}
