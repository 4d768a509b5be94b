/*
 * Restarts the search from the first page when the tag filter is confirmed.
 */
package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.product.widget.TagFilterConfirmListener;

class SearchFilterConfirmListener implements TagFilterConfirmListener {
    final SearchFilterClickListener parent;

    SearchFilterConfirmListener(SearchFilterClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        // Resetting the paging state first makes SearchResultCallback replace the list and take
        // totalCount again; the keyword is the raw input text.
        parent.activity.noMoreShown = false;
        parent.activity.totalCount = 0;
        parent.activity.loadedCount = 0;
        parent.activity.loadingMore = false;
        parent.activity.keyword = parent.activity.searchInput.getText().toString();
        parent.activity.search();
    }
}
