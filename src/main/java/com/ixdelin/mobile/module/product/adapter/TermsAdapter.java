/*
 * Shows a list of TermsInfo entries as title and text rows in a RecyclerView. It extends the raw
 * adapter type, so onCreateViewHolder delegates to createTermsViewHolder and onBindViewHolder
 * casts back to TermsViewHolder. That cast holds because TermsViewHolder is the only holder type
 * created.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.models.TermsInfo;

import java.util.List;

public class TermsAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TermsInfo> terms;

    public TermsAdapter(Context context, List<TermsInfo> terms) {
        this.context = context;
        this.terms = terms;
    }

    @Override
    public int getItemCount() {
        return terms.size();
    }

    public TermsViewHolder createTermsViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used, so every row uses the same layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(ProductLayouts.mproduct_item_service_bottom_sheet, null);
        return new TermsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTerm((TermsViewHolder) holder, position);
    }

    public void bindTerm(TermsViewHolder holder, int position) {
        TermsInfo info = terms.get(position);
        holder.title.setText(info.getTitle());
        holder.subtitle.setText(info.getText());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTermsViewHolder(parent, viewType);
    }
}
