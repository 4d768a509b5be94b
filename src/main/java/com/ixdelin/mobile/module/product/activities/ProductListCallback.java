/*
 * Merges one page of products into ProductsActivity's shared paging state (products, totalCount,
 * loadedCount, loadingMore), then refreshes the adapter, loading view and empty view. The
 * loadingMore flag set by ProductsScrollListener decides whether a page replaces or extends the
 * list.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.Product;

class ProductListCallback implements ApiCallback<MaxResponse<Product>> {
    final ProductsActivity activity;

    ProductListCallback(ProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaxResponse<Product> response) {
        // totalCount is taken only while it is 0, normally from the first response; later pages
        // don't change it.
        if (activity.totalCount == 0) {
            activity.totalCount = response.getCount();
        }
        // Example: a first page of 20 replaces the list, and a load-more page of 20 then brings
        // products and loadedCount to 40. An empty page leaves loadedCount as it was.
        if (!activity.loadingMore) {
            activity.products.clear();
        } else {
            activity.loadingMore = false;
        }

        if (response.getResults().size() > 0) {
            activity.products.addAll(response.getResults());
            activity.loadedCount = activity.products.size();
        }

        activity.adapter.notifyDataSetChanged();
        activity.loadingView.setVisibility(View.GONE);
        if (activity.products.isEmpty()) {
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        activity.loadingView.setVisibility(View.GONE);
        // A failed load-more keeps earlier pages; any other failure empties the list and shows
        // the empty view.
        if (activity.loadingMore) {
            activity.loadingMore = false;
            return;
        }
        activity.products.clear();
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.adapter.notifyDataSetChanged();
    }
}
