package com.ixdelin.mobile.module.product.callback;

/**
 * Asked for the next page of reviews when the list is scrolled to its end.
 */
public interface CommentLoadMoreListener {
    void onLoadMore();
}
