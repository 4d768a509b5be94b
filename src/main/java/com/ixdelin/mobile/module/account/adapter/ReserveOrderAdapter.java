/*
 * Lists reserve orders in a ListView. Each row shows a name, a subtitle, a price converted from
 * hundredths, a state string chosen by status code and an image loaded with Picasso. Row views are
 * recycled through a ReserveOrderViewHolder stored as the view's tag.
 */
package com.ixdelin.mobile.module.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.account.DrawableIds;
import com.ixdelin.mobile.module.account.LayoutIds;
import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.account.ViewIds;
import com.ixdelin.mobile.module.account.models.ReserveOrder;
import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;

import java.util.List;

public class ReserveOrderAdapter extends BaseAdapter {

    private List<ReserveOrder> orders;
    private Context context;

    public ReserveOrderAdapter(Context context, List<ReserveOrder> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReserveOrderViewHolder holder;
        // Views are looked up only when a row is first inflated, and later binds reuse the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.maccount_item_reserve_order, parent, false);
            holder = new ReserveOrderViewHolder();
            holder.stateText = (TextView) convertView.findViewById(ViewIds.reserve_state);
            holder.titleText = (TextView) convertView.findViewById(ViewIds.reserve_title);
            holder.subtitleText = (TextView) convertView.findViewById(ViewIds.reserve_subtitle);
            holder.priceText = (TextView) convertView.findViewById(ViewIds.reserve_price);
            holder.icon = (ImageView) convertView.findViewById(ViewIds.reserve_icon);
            convertView.setTag(holder);
        } else {
            holder = (ReserveOrderViewHolder) convertView.getTag();
        }

        ReserveOrder order = orders.get(position);
        holder.titleText.setText(order.getReserveName());
        holder.subtitleText.setText(order.getSubTitle());
        // The cast happens before the division, so an integer payMoney of 1999 gives 19.99 rather
        // than 19.
        holder.priceText.setText(String.format(context.getString(StringIds.activity_reserve_order_price), (float) order.getPayMoney() / 100));
        DisplayUtils.applyPriceStyle(holder.priceText);
        // Starts empty so that codes without a case, such as 3 or 5, clear a recycled row's state
        // text instead of keeping the old one.
        String state = "";
        switch (order.getStatus()) {
            case 1:
                state = context.getString(StringIds.activity_reserve_order_wait_pay);
                break;
            case 2:
                state = context.getString(StringIds.activity_reserve_order_payed);
                break;
            case 4:
                state = context.getString(StringIds.activity_reserve_order_reserved);
                break;
            // Codes 6 and 7 both show the cancel string.
            case 6:
                state = context.getString(StringIds.activity_reserve_order_cancel);
                break;
            case 7:
                state = context.getString(StringIds.activity_reserve_order_cancel);
                break;
        }
        holder.stateText.setText(state);
        // fit() waits for the ImageView's size and centerCrop fills it. The same drawable serves
        // as both placeholder and error image. Picasso replaces an earlier pending request into a
        // recycled view when a new one targets it.
        Picasso.with(context).load(ImageUrlUtil.getImageUrl(order.getPic()))
                .placeholder(DrawableIds.def_item)
                .error(DrawableIds.def_item)
                .fit().centerCrop()
                .into(holder.icon);

        return convertView;
    }
}
