/*
 * Caches the four views of one review row (rating bar, user name, content and time), looked up by
 * id once when CommentAdapter creates the holder, so each rebind only sets their values.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixdelin.mobile.module.product.ProductIds;

/**
 * ViewHolder for reviews.
 */
public class ReviewViewHolder extends RecyclerView.ViewHolder {
    RatingBar rating;
    TextView content;
    TextView reviewTime;
    TextView username;

    public ReviewViewHolder(View view) {
        super(view);
        rating = (RatingBar) view.findViewById(ProductIds.rating);
        username = (TextView) view.findViewById(ProductIds.username);
        content = (TextView) view.findViewById(ProductIds.content);
        reviewTime = (TextView) view.findViewById(ProductIds.review_time);
    }
}
