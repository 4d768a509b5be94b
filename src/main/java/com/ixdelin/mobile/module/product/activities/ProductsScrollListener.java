/*
 * Starts loading the next page of products when a downward scroll reaches the end of the
 * RecyclerView. Once every product is loaded, it shows a no-more toast a single time instead.
 */
package com.ixdelin.mobile.module.product.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.ProductResourceIds;

class ProductsScrollListener extends RecyclerView.OnScrollListener {
    final ProductsActivity activity;
    final LinearLayoutManager manager;

    ProductsScrollListener(ProductsActivity activity, LinearLayoutManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            // Upward scrolls (dy <= 0) and scrolls while a page is pending are ignored, so a
            // second page request isn't started while one is in flight.
            if (!activity.loadingMore) {
                int visibleItemCount = manager.getChildCount();
                int totalItemCount = manager.getItemCount();
                int firstVisibleItem = manager.findFirstVisibleItemPosition();

                // The end is reached when the last visible row is the last item: 5 children from
                // position 15 of 20 items gives 20 >= 20. loadingMore is set before loadProducts
                // so ProductListCallback appends rather than replaces.
                if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                    if (activity.totalCount > activity.products.size()) {
                        ToastUtils.log(" getting more" );
                        activity.loadingMore = true;
                        activity.loadingView.setVisibility(View.VISIBLE);
                        activity.loadProducts();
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
