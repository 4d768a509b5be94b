/*
 * Holds view references for both row types of AfterSaleApplyAdapter, looked up once when the
 * holder is built so that binding skips repeated lookups. Any field whose id is absent from the
 * inflated layout is null, so binding reads only the fields its row type uses.
 */
package com.ixdelin.mobile.module.account.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.ViewIds;

public class AfterSaleSearchViewHolder extends RecyclerView.ViewHolder {

    /**
     * Shadows the base class's itemView field with the same view.
     */
    public View itemView;
    public TextView saleNoView;
    public TextView saleTimeView;
    public TextView saleStateView;
    public LinearLayout productsLayout;
    public EditText searchInput;

    public AfterSaleSearchViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.saleNoView = (TextView) itemView.findViewById(ViewIds.item_sale_no);
        this.saleTimeView = (TextView) itemView.findViewById(ViewIds.item_sale_time);
        this.saleStateView = (TextView) itemView.findViewById(ViewIds.item_sale_state);
        this.productsLayout = (LinearLayout) itemView.findViewById(ViewIds.item_sale_products);
        this.searchInput = (EditText) itemView.findViewById(ViewIds.search_content);
    }
}
