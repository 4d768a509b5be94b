/*
 * Looks up the five views of an after-sale progress row once, when SaleProgressAdapter creates the
 * holder, so binding only has to set their content.
 */
package com.ixdelin.mobile.module.account.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.ViewIds;

public class SaleProgressViewHolder extends RecyclerView.ViewHolder {

    /**
     * Shadows the base class's itemView with the same view. SaleProgressAdapter sets its click
     * listener through this field.
     */
    public View itemView;
    public TextView saleNoView;
    public TextView saleStateView;
    public ImageView productIconView;
    public TextView productTitleView;
    public TextView productNoView;

    public SaleProgressViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.saleNoView = (TextView) itemView.findViewById(ViewIds.item_sale_no);
        this.saleStateView = (TextView) itemView.findViewById(ViewIds.item_sale_state);
        this.productIconView = (ImageView) itemView.findViewById(ViewIds.item_sale_product_icon);
        this.productTitleView = (TextView) itemView.findViewById(ViewIds.item_sale_product_title);
        this.productNoView = (TextView) itemView.findViewById(ViewIds.item_sale_product_no);
    }
}
