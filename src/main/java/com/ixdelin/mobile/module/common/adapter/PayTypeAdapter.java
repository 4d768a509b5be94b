/*
 * Lists the payment methods switched on by three integer resources and shows each as a row with an
 * icon, a label and a selected or unselected check mark. The first enabled method starts out
 * selected. setSelectedPosition moves the selection, keeping each item's selected flag and
 * selectedIndex in step, and redraws the rows. getSelectedPayType returns the numeric code of the
 * chosen method.
 */
package com.ixdelin.mobile.module.common.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.R;

import java.util.ArrayList;
import java.util.List;

public class PayTypeAdapter extends BaseAdapter {
    private Context context;
    private Drawable selectedIcon;
    private List<PayTypeItem> items;
    /**
     * Starts at 0, which matches the first item added, because initPayTypes marks only the first
     * enabled method as selected.
     */
    private int selectedIndex;

    public PayTypeAdapter(Context context) {
        this.context = context;
        initPayTypes();
    }

    private void initPayTypes() {
        items = new ArrayList<>();
        PayTypeItem item;

        // Methods are added in a fixed order, alipay (code 2), wechat (3), unionpay (5), each only
        // when its resource equals 1. Example: with alipay off and the other two on, items are
        // wechat (selected) then unionpay, and getSelectedPayType returns 3.
        if(context.getResources().getInteger(R.integer.pay_support_alipay)==1){
            item = new PayTypeItem(this);
            item.iconRes = R.drawable.ic_pay_with_alipay;
            item.labelRes = R.string.alipay_pay_type;
            item.selected = true;
            item.payType = 2;
            items.add(item);
        }

        if (context.getResources().getInteger(R.integer.pay_support_wechat) == 1) {
            item = new PayTypeItem(this);
            item.iconRes = R.drawable.ic_pay_with_wechat;
            item.labelRes = R.string.wechat_pay_type;
            if (items.size() == 0) {
                item.selected = true;
            }
            item.payType = 3;
            items.add(item);
        }

        if(context.getResources().getInteger(R.integer.pay_support_unionpay)==1){
            item = new PayTypeItem(this);
            item.iconRes = R.drawable.ic_pay_with_unionpay;
            item.labelRes = R.string.union_pay_type;
            if (items.size() == 0) {
                item.selected = true;
            }
            item.payType = 5;
            items.add(item);
        }

        // A single tinted drawable is built here and set on the check view of every selected row;
        // SRC_ATOP recolours its opaque pixels with the primary colour.
        selectedIcon = context.getResources().getDrawable(R.drawable.ic_pay_selected);
        selectedIcon.setColorFilter(context.getResources().getColor(R.color.color_primary), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * When no method is enabled the list is empty and this get throws IndexOutOfBoundsException.
     */
    public int getSelectedPayType() {
        return items.get(selectedIndex).payType;
    }

    /**
     * The old flag is cleared before the new one is set, so passing the current position keeps it
     * selected. Example: from index 0, setSelectedPosition(1) clears item 0, flags item 1, and
     * getSelectedPayType then returns item 1's code. position must be a valid index.
     */
    public void setSelectedPosition(int position) {
        items.get(selectedIndex).selected = false;
        items.get(position).selected = true;
        selectedIndex = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayTypeViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_type, parent, false);
            holder = new PayTypeViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.pay_type_icon);
            holder.labelView = (TextView) convertView.findViewById(R.id.pay_type_text);
            holder.checkView = (ImageView) convertView.findViewById(R.id.pay_type_select);
            convertView.setTag(holder);
        } else {
            holder = (PayTypeViewHolder) convertView.getTag();
        }

        PayTypeItem payType = items.get(position);
        holder.iconView.setImageResource(payType.iconRes);
        holder.labelView.setText(payType.labelRes);
        // The check icon follows the item's own flag, not selectedIndex.
        if (payType.selected) {
            holder.checkView.setImageDrawable(selectedIcon);
        } else {
            holder.checkView.setImageResource(R.drawable.ic_pay_normal);
        }

        return convertView;
    }
}
