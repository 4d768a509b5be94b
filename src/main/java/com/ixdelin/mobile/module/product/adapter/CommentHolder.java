/*
 * Caches one review row's rating bar, username, content and time views, looked up by id once when
 * the holder is created, so ReviewListAdapter can set their values on each bind without searching
 * the row again.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixdelin.mobile.module.product.ProductIds;

public class CommentHolder extends RecyclerView.ViewHolder{

    RatingBar ratingBar;
    TextView usernameView;
    TextView contentView;
    TextView timeView;

    public CommentHolder(View itemView) {
        super(itemView);
        ratingBar = (RatingBar) itemView.findViewById(ProductIds.rating);
        usernameView = (TextView) itemView.findViewById(ProductIds.username);
        contentView = (TextView) itemView.findViewById(ProductIds.content);
        timeView = (TextView) itemView.findViewById(ProductIds.review_time);
    }
}
