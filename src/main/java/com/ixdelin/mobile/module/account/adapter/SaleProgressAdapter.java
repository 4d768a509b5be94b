/*
 * Feeds a RecyclerView with one row per after-sale progress record, showing the apply number, a
 * state string from the progress code, the product's image and title, and the creation time.
 * Tapping a row opens the detail screen through ProgressClickListener. The context field is
 * captured in createProgressHolder and read by binding and by the listener, so a holder must exist
 * before either runs.
 */
package com.ixdelin.mobile.module.account.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.account.DrawableIds;
import com.ixdelin.mobile.module.account.LayoutIds;
import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.account.models.SaleServiceProgress;
import com.ixdelin.mobile.module.common.utils.DateFormatUtil;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;

import java.util.List;

public class SaleProgressAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so the owner must call the adapter's notify methods after changing it.
     */
    private List<SaleServiceProgress> progresses;

    public SaleProgressAdapter(List<SaleServiceProgress> progresses) {
        this.progresses = progresses;
    }

    @Override
    public int getItemCount() {
        return progresses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProgressHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProgressHolder((SaleProgressViewHolder) holder, position);
    }

    Context context;

    public SaleProgressViewHolder createProgressHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutIds.maccount_item_after_sale_progress, parent, false);
        return new SaleProgressViewHolder(view);
    }

    public void bindProgressHolder(SaleProgressViewHolder holder, int position) {
        final SaleServiceProgress progress = progresses.get(position);
        holder.saleNoView.setText(String.format(context.getString(StringIds.ac_activity_after_sale_progress_apply_num), progress.getApplyNumber()));
        // Only progress codes 1, 2 and 3 write the state text.
        switch (progress.getApplyProgress()) {
            case 1:
                holder.saleStateView.setText(StringIds.ac_activity_after_sale_progress_type_wait);
                break;
            case 2:
                holder.saleStateView.setText(StringIds.ac_activity_after_sale_progress_type_unpass);
                break;
            case 3:
                holder.saleStateView.setText(StringIds.ac_activity_after_sale_progress_type_pass);
                break;
        }

        // Every record needs a non-null product info, because its cover icon and title are read
        // here without a check.
        Picasso.with(context).load(ImageUrlUtil.getImageUrl(progress.getProductInfo().getCoverIcon()))
                .placeholder(DrawableIds.def_item).into(holder.productIconView);
        holder.productTitleView.setText(progress.getProductInfo().getTitle());
        // The productNoView field shows the apply time, built from a format string and the
        // formatted createdAt.
        holder.productNoView.setText(String.format(context.getString(StringIds.ac_activity_after_sale_progress_apply_time), DateFormatUtil.format(progress.getCreatedAt(), "yyyy-MM-dd HH:mm:ss")));

        // A fresh listener on each bind replaces the previous one, so a recycled row opens the
        // record it now shows.
        holder.itemView.setOnClickListener(new ProgressClickListener(this, progress));
    }
}
