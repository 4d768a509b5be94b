/*
 * Shows a parcel's tracking entries as a timeline in a RecyclerView, treating item 0 as the newest
 * entry. getItemViewType asks TimelineView for a type built from position and item count.
 * RecyclerView passes that type to onCreateViewHolder, and ExpressViewHolder uses it to set up the
 * line once per holder. onBindViewHolder then fills in the text and picks a highlighted or normal
 * marker.
 */
package com.ixdelin.mobile.module.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdelin.mobile.module.order.OrderColor;
import com.ixdelin.mobile.module.order.OrderDrawables;
import com.ixdelin.mobile.module.order.OrderLayoutRes;
import com.ixdelin.mobile.module.order.models.ExpressInfo;
import com.ixdelin.mobile.module.order.widgets.TimelineView;

import java.util.List;

public class ExpressAdapter extends RecyclerView.Adapter<ExpressViewHolder> {

    private List<ExpressInfo.ExpressItem> items;
    private Context context;

    public ExpressAdapter(List<ExpressInfo.ExpressItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ExpressViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(OrderLayoutRes.morder_item_express, viewGroup, false);
        // The view type arrives as i and is handed to the holder. RecyclerView only reuses a
        // holder for rows of the same type, so the line set up once stays right for every position
        // it is bound to.
        ExpressViewHolder expressViewHolder = new ExpressViewHolder(view, i);
        view.setTag(expressViewHolder);
        return expressViewHolder;
    }

    @Override
    public void onBindViewHolder(ExpressViewHolder holder, int position) {
        ExpressInfo.ExpressItem item = items.get(position);
        // the newest entry is highlighted
        if (position == 0) {
            holder.status.setTextColor(context.getResources().getColor(OrderColor.color_primary));
            holder.timeline.setMarker(context.getResources().getDrawable(OrderDrawables.marker_highlight));
        } else {
            holder.timeline.setMarker(context.getResources().getDrawable(OrderDrawables.marker_normal));
        }
        holder.status.setText(item.getContext());
        holder.time.setText(item.getTime());
    }

    @Override
    public int getItemViewType(int position) {
        // Because the type depends on both position and total count, rows at different places in
        // the list can get differently drawn lines.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }
}
