/*
 * Drives review paging: on each downward scroll it copies the layout manager's item count, visible
 * child count and first visible position into the ReviewListAdapter. When the last item is visible
 * and no load is pending, it calls the adapter's load-more listener and sets the adapter's loading
 * flag.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class CommentScrollListener extends RecyclerView.OnScrollListener {
    final ReviewListAdapter adapter;
    final LinearLayoutManager layoutManager;

    CommentScrollListener(ReviewListAdapter adapter,final LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only downward scrolls (dy > 0) are checked. For example, with 20 items, 5 children on
        // screen and the first visible at 15, 20 <= 5 + 15 holds, so the next page is requested.
        if (dy > 0)
        {
            this.adapter.itemCount = this.layoutManager.getItemCount();
            this.adapter.childCount = this.layoutManager.getChildCount();
            this.adapter.firstVisiblePosition = this.layoutManager.findFirstVisibleItemPosition();
            // reached the end of the list: request the next page once
            if ((!adapter.loading) && (adapter.itemCount <= adapter.childCount + adapter.firstVisiblePosition)) {
                if (adapter.loadMoreListener != null) {
                    adapter.loadMoreListener.onLoadMore();
                }
                adapter.loading = true;
            }
        }
    }
}
