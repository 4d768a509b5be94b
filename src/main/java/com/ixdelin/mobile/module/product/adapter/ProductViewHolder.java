/*
 * One holder class serves both row kinds of ProductCategoryAdapter. The constructor looks up every
 * product field and the category name in whichever layout was inflated, so fields missing from
 * that layout stay null, and bindHolder touches only the fields of the row kind it binds.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.widget.TagView;
import com.ixdelin.mobile.module.product.ProductIds;

public class ProductViewHolder extends RecyclerView.ViewHolder {

    public View rootView;

    // product item
    public ImageView image;
    public TextView label;
    public TextView title;
    public TagView tags;
    public TextView price;
    public TextView originalPrice;
    public TextView commentCount;
    public TextView sellCount;

    // second category header
    public TextView categoryName;

    public ProductViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;

        image = (ImageView) itemView.findViewById(ProductIds.product_image);
        label = (TextView) itemView.findViewById(ProductIds.product_label);
        title = (TextView) itemView.findViewById(ProductIds.product_title);
        tags = (TagView) itemView.findViewById(ProductIds.product_subtitle);
        price = (TextView) itemView.findViewById(ProductIds.product_price);
        originalPrice = (TextView) itemView.findViewById(ProductIds.product_original_price);
        commentCount = (TextView) itemView.findViewById(ProductIds.product_comment_count);
        sellCount = (TextView) itemView.findViewById(ProductIds.product_sell_count);

        // Present only in the category header layout, so product rows leave it null.
        categoryName = (TextView) itemView.findViewById(ProductIds.second_category_name);
    }
}
