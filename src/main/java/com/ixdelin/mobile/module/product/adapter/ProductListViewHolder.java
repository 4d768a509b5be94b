/*
 * RecyclerView holder for a product list card that looks up each child view once, when the holder
 * is built, so binding code can set the views directly through the public fields.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.widget.TagView;
import com.ixdelin.mobile.module.product.ProductIds;

public class ProductListViewHolder extends RecyclerView.ViewHolder {

    /**
     * The same object as itemView, kept under its own public name.
     */
    public View rootView;
    public ImageView image;
    public TextView label;
    public TextView title;
    public TagView subtitle;
    public TextView price;
    public TextView originalPrice;
    public TextView commentCount;
    public TextView sellCount;

    public ProductListViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        // findViewById returns null for an id that is not in the layout, which would leave that
        // field null.
        this.image = (ImageView) itemView.findViewById(ProductIds.product_image);
        this.label = (TextView) itemView.findViewById(ProductIds.product_label);
        this.title = (TextView) itemView.findViewById(ProductIds.product_title);
        // The subtitle is cast to TagView rather than TextView, so the cast fails if the layout
        // holds another view type under this id.
        this.subtitle = (TagView) itemView.findViewById(ProductIds.product_subtitle);
        this.price = (TextView) itemView.findViewById(ProductIds.product_price);
        this.originalPrice = (TextView) itemView.findViewById(ProductIds.product_original_price);
        this.commentCount = (TextView) itemView.findViewById(ProductIds.product_comment_count);
        this.sellCount = (TextView) itemView.findViewById(ProductIds.product_sell_count);
    }
}
