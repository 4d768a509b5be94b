/*
 * RecyclerView holder for one terms row that finds its title and subtitle views once; the fields
 * are package-visible so TermsAdapter.bindTerm can fill them.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.mobile.module.product.ProductIds;

public class TermsViewHolder extends RecyclerView.ViewHolder {

    TextView title;
    TextView subtitle;

    public TermsViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(ProductIds.service_title);
        subtitle = (TextView) itemView.findViewById(ProductIds.subtitle);
    }
}
