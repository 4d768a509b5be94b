/*
 * Renders balance history rows in a ListView. Each BalanceDetail's use-type code picks a title
 * string, a sign and a colour, and its amount is shown as hundredths with two decimals. getView
 * reuses recycled rows through a BalanceDetailViewHolder kept as the view's tag, so findViewById
 * runs only when a row is first inflated.
 */
package com.ixdelin.mobile.module.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.ColorIds;
import com.ixdelin.mobile.module.account.LayoutIds;
import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.account.ViewIds;
import com.ixdelin.mobile.module.account.models.BalanceDetail;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BalanceDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and read directly by getCount, getItem and getView, so changes need
     * notifyDataSetChanged.
     */
    private List<BalanceDetail> details;

    public BalanceDetailAdapter(Context context, List<BalanceDetail> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BalanceDetailViewHolder holder;
        // A null convertView means no recycled row is available. The holder is built and stored as
        // the tag so later reuses skip the lookups.
        if (convertView == null) {
            holder = new BalanceDetailViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutIds.maccount_item_points_detail, parent, false);
            holder.titleView = (TextView) convertView.findViewById(ViewIds.item_point_detail_title);
            holder.timeView = (TextView) convertView.findViewById(ViewIds.item_point_detail_time);
            holder.eventView = (TextView) convertView.findViewById(ViewIds.item_point_detail_event);
            convertView.setTag(holder);
        } else {
            holder = (BalanceDetailViewHolder) convertView.getTag();
        }

        // Defaults apply to codes with no branch, such as "06": a "+", the highlight colour and an empty title.
        String event = "+";
        // The colour is reset on every bind because a recycled view may still carry the colour
        // from a "-" row.
        holder.eventView.setTextColor(context.getResources().getColor(ColorIds.text_color_high_light));
        String title = "";
        BalanceDetail detail = details.get(position);
        // Codes are matched as exact strings, so "1" does not match "01". Codes 02 and 04 give "-"
        // with the normal font colour, while 01, 03, 05, 07, 08 and 09 give "+" with the highlight
        // colour.
        if (detail.getUseType().equals("01")) {
            event = "+";
            holder.eventView.setTextColor(context.getResources().getColor(ColorIds.text_color_high_light));
            title = context.getString(StringIds.activity_balance_detail_balance_in);
        } else if (detail.getUseType().equals("02")) {
            event = "-";
            holder.eventView.setTextColor(context.getResources().getColor(ColorIds.normal_font_color));
            title = context.getString(StringIds.activity_balance_detail_balance_out);
        } else if (detail.getUseType().equals("03")) {
            event = "+";
            holder.eventView.setTextColor(context.getResources().getColor(ColorIds.text_color_high_light));
            title = context.getString(StringIds.activity_balance_detail_integral_in);
        } else if (detail.getUseType().equals("04")) {
            event = "-";
            holder.eventView.setTextColor(context.getResources().getColor(ColorIds.normal_font_color));
            title = context.getString(StringIds.activity_balance_detail_purchase_out);
        } else if (detail.getUseType().equals("05")) {
            event = "+";
            holder.eventView.setTextColor(context.getResources().getColor(ColorIds.text_color_high_light));
            title = context.getString(StringIds.activity_balance_detail_refund);
        }  else if (detail.getUseType().equals("07")) {
            event = "+";
            holder.eventView.setTextColor(context.getResources().getColor(ColorIds.text_color_high_light));
            title = context.getString(StringIds.activity_balance_detail_goods_return);
        } else if (detail.getUseType().equals("08")) {
            event = "+";
            holder.eventView.setTextColor(context.getResources().getColor(ColorIds.text_color_high_light));
            title = context.getString(StringIds.activity_balance_detail_change_return);
        } else if (detail.getUseType().equals("09")) {
            event = "+";
            holder.eventView.setTextColor(context.getResources().getColor(ColorIds.text_color_high_light));
            title = context.getString(StringIds.activity_balance_detail_repair_return);
        }

        holder.titleView.setText(title);
        // A new formatter is built on each call and uses the device's default time zone. createdAt
        // is taken as milliseconds since the epoch, as Date requires.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        holder.timeView.setText(sdf.format(new Date(detail.getCreatedAt())));
        // Dividing by 100.0 yields a double. Example: a useBalance of 1234 with code "02" shows
        // "-12.34". The format uses the default locale, so the decimal separator may differ.
        holder.eventView.setText(event + String.format("%1$.2f", detail.getUseBalance() / 100.0));

        return convertView;
    }
}
