/*
 * Merges one page of search results into SearchActivity's paging state (products, totalCount,
 * loadedCount, loadingMore) and redraws through showResults. It then sends a SearchProduct event
 * with the current keyword. SearchResultScrollListener sets loadingMore before asking for a later
 * page, and that flag decides whether results replace or extend the list.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.analytics.EventTracker;
import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.Product;

import java.util.HashMap;
import java.util.Map;

class SearchResultCallback implements ApiCallback<MaxResponse<Product>> {
    final SearchActivity activity;

    SearchResultCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaxResponse<Product> response) {
        // totalCount is only taken while it is 0, which is why SearchFilterConfirmListener resets
        // it to 0 before a new search.
        if (activity.totalCount == 0) {
            activity.totalCount = response.getCount();
        }
        // An empty first page clears all products; an empty later page keeps earlier ones.
        if (response.getResults().size() > 0) {
            // Example: a first page of 20 replaces the list and sets loadedCount to 20, and a
            // later page of 15 appends to reach 35.
            activity.resultsView.setVisibility(View.VISIBLE);
            if (!activity.loadingMore) {
                activity.products.clear();
            } else {
                activity.loadingMore = false;
            }
            activity.products.addAll(response.getResults());
            activity.loadedCount = activity.products.size();
        } else if (activity.loadingMore) {
            activity.loadingMore = false;
        } else {
            activity.products.clear();
        }
        activity.showResults();
        // The event is sent after every successful response, including empty pages and load-more
        // pages.
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("keyword", activity.keyword);
        EventTracker.sendEvent(activity, "SearchProduct", properties);
    }

    @Override
    public void onFailure(Throwable e) {
        // A failed load-more keeps earlier results; any other failure hides the results view
        // and empties the list before redrawing.
        if (activity.loadingMore) {
            activity.loadingMore = false;
            activity.showResults();
            return;
        }
        activity.resultsView.setVisibility(View.GONE);
        activity.products.clear();
        activity.showResults();
    }
}
