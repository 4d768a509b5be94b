/*
 * Lists a product's reviews in a RecyclerView under their counts. onCreate starts two separate
 * requests: CommentCountCallback for the counts, which are shown through showCommentCounts, and
 * the first page of reviews through onLoadMore. ReviewListAdapter calls onLoadMore again for later
 * pages, and each page is appended to the comments list the adapter reads. totalCount stays -1
 * until the first page arrives, then holds the total from the server.
 */
package com.ixdelin.mobile.module.product.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.ProductDrawables;
import com.ixdelin.mobile.module.product.ProductIds;
import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.adapter.ReviewListAdapter;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.api.ProductApi;
import com.ixdelin.mobile.module.product.callback.CommentLoadMoreListener;
import com.ixdelin.mobile.module.product.models.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * All reviews of a product (extra "id"), paged by 10, under the counts of good, normal and bad
 * ones.
 */
public class ReviewActivity extends BaseProductActivity implements CommentLoadMoreListener {
    private String productId;
    private final List<Comment> comments = new ArrayList<>();
    private ReviewListAdapter adapter;
    /**
     * -1 marks the total as unknown; a list size is never negative, so the first onLoadMore always
     * asks for a page.
     */
    private int totalCount = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ProductLayouts.mproduct_activity_review);
        productId = getIntent().getStringExtra("id");
        Toolbar toolbar = (Toolbar) findViewById(ProductIds.toolbar);
        toolbar.setTitle(ProductResourceIds.activity_review_title);
        toolbar.setNavigationIcon(ProductDrawables.ic_back);
        toolbar.setNavigationOnClickListener(new ReviewBackClickListener(this));
        RecyclerView recyclerView = (RecyclerView) findViewById(ProductIds.review_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReviewListAdapter(comments, recyclerView);
        adapter.setLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        // The counts come from their own request, so they may appear before or after the first
        // page.
        ProductApi.getInstance().getCommentCounts(productId, new CommentCountCallback(this));
        onLoadMore();
    }

    /**
     * Review types: 2 good, 1 normal, 0 bad.
     */
    void showCommentCounts(int good, int normal, int bad) {
        ((TextView) findViewById(ProductIds.left)).setText(getString(ProductResourceIds.activity_review_greate) + " " + good);
        ((TextView) findViewById(ProductIds.middle)).setText(getString(ProductResourceIds.activity_review_normal) + " " + normal);
        ((TextView) findViewById(ProductIds.right)).setText(getString(ProductResourceIds.activity_review_bad) + " " + bad);
    }

    @Override
    public void onLoadMore() {
        // The current size is both the stop test and the next offset. With a total of 23, pages
        // bring the size to 10, 20 and then 23; the next call finds 23 equal to the total and only
        // shows the no-more toast.
        if (comments.size() == totalCount) {
            ToastUtils.show(this, ProductResourceIds.fragment_review_no_more_data);
            return;
        }
        ProductApi.getInstance().getComments(productId, comments.size(), 10, new ApiCallback<MaxResponse<Comment>>() {
            @Override
            public void onSuccess(MaxResponse<Comment> response) {
                // The total is taken from every response, not only the first.
                totalCount = response.getCount();
                comments.addAll(response.getResults());
                // The whole list is redrawn after each append.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
