/*
 * Keeps the comment header's title view, found once by id, which CommentAdapter fills with either
 * the no-comment text or the review count.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.mobile.module.product.ProductIds;

/**
 * ViewHolder for headers.
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {
    TextView title;

    public HeaderViewHolder(View view) {
        super(view);
        title = (TextView) view.findViewById(ProductIds.review_title);
    }
}
