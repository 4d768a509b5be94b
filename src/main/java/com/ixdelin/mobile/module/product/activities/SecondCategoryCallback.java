/*
 * Merges one page of second-level categories into SecondCategoryActivity's paging state
 * (categories, totalCount, loadedCount, loadingMore), then refreshes the adapter, loading view and
 * empty view. SecondCategoryScrollListener sets loadingMore before a later page, and that flag
 * decides whether the page replaces or extends the list.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.SecondCategory;

class SecondCategoryCallback implements ApiCallback<MaxResponse<SecondCategory>> {
    final SecondCategoryActivity activity;

    SecondCategoryCallback(SecondCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaxResponse<SecondCategory> response) {
        // totalCount is set only while it is still 0, normally by the first response.
        if (activity.totalCount == 0) {
            activity.totalCount = response.getCount();
        }
        // Example: a first page of 10 replaces the list and a later page of 10 makes 20. An empty
        // later page adds nothing but still clears loadingMore.
        if (!activity.loadingMore) {
            activity.categories.clear();
        } else {
            activity.loadingMore = false;
        }

        if (response.getResults().size() > 0) {
            activity.categories.addAll(response.getResults());
            activity.loadedCount = activity.categories.size();
        }

        activity.adapter.notifyDataSetChanged();
        activity.loadingView.setVisibility(View.GONE);
        if (activity.categories.isEmpty()) {
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // A failed load-more keeps earlier pages; any other failure empties the list and shows
        // the empty view.
        activity.loadingView.setVisibility(View.GONE);
        if (activity.loadingMore) {
            activity.loadingMore = false;
            return;
        }
        activity.categories.clear();
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.adapter.notifyDataSetChanged();
    }
}
