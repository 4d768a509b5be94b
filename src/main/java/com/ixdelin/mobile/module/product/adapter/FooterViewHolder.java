/*
 * Holds the footer row's more-reviews button, looked up once by id; CommentAdapter attaches its
 * click listener on each bind.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.ixdelin.mobile.module.product.ProductIds;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    Button moreButton;

    public FooterViewHolder(View view) {
        super(view);
        moreButton = (Button) view.findViewById(ProductIds.review_more);
    }
}
