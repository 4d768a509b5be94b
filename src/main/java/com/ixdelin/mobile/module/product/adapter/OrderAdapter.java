/*
 * Lists orders, one card each, reusing row views through OrderViewHolder. Each card shows a
 * clickable bill number, a status label, one product sub-view per order item, a price summary and
 * the creation time. The product sub-views inside a recycled card's LinearLayout are reused, extra
 * ones are inflated and leftover ones are hidden, so the child count only grows. Tapping the bill
 * number or the product area opens the order detail screen through OrderNoSpan or
 * OrderClickListener.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.utils.DateFormatUtil;
import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.product.ProductDrawables;
import com.ixdelin.mobile.module.product.ProductIds;
import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.models.Item;
import com.ixdelin.mobile.module.product.models.Order;

import java.util.List;

/**
 * Adapter of order.
 */
public class OrderAdapter extends BaseAdapter {

    Context context;
    private List<Order> orders;

    public OrderAdapter(Context context, List<Order> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int i) {
        return orders.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        OrderViewHolder holder;
        // Views are looked up only when a row is first inflated; a recycled view brings its holder
        // as its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(ProductLayouts.mproduct_item_order, viewGroup, false);
            holder = new OrderViewHolder();
            holder.orderNo      = (TextView) view.findViewById(ProductIds.item_order_no);
            holder.state        = (TextView) view.findViewById(ProductIds.item_order_state);
            holder.products     = (LinearLayout) view.findViewById(ProductIds.item_order_products);
            holder.detailInfo   = (TextView) view.findViewById(ProductIds.order_detail_info);
            holder.orderTime    = (TextView) view.findViewById(ProductIds.order_ts);
            view.setTag(holder);
        } else {
            holder = (OrderViewHolder)view.getTag();
        }

        Order order = orders.get(i);

        // Makes the bill number part of the text clickable
        OrderNoSpan span = new OrderNoSpan(this, context, order);
        SpannableString string = new SpannableString(String.format(context.getString(ProductResourceIds.activity_my_order_no), order.getBillNum()));
        // The span starts at the raw template's length minus 4 and runs to the end of the
        // formatted text; with a 10-character template and a 14-character result it covers indices
        // 6 to 14.
        string.setSpan(span, context.getString(ProductResourceIds.activity_my_order_no).length() - 4, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.orderNo.setText(string);
        // LinkMovementMethod is needed for the span's onClick to receive taps.
        holder.orderNo.setMovementMethod(LinkMovementMethod.getInstance());

        // Any click listener left on the status view from an earlier binding of this recycled row
        // is cleared.
        holder.state.setOnClickListener(null);
        // Statuses 6 and 7 share the canceled label; for any value outside 1 to 7 the text is left
        // as it was.
        switch (order.getOrderStatus()) {
            case 1:
                holder.state.setText(ProductResourceIds.activity_my_order_state_need_pay);
                break;
            case 2:
                holder.state.setText(ProductResourceIds.activity_my_order_state_deliver);
                break;
            case 3:
                holder.state.setText(ProductResourceIds.activity_my_order_state_delivered);
                break;
            case 4:
                holder.state.setText(ProductResourceIds.activity_my_order_state_done);
                break;
            case 5:
                holder.state.setText(ProductResourceIds.activity_my_order_state_commented);
                break;
            case 6:
            case 7:
                holder.state.setText(ProductResourceIds.activity_my_order_state_canceled);
                break;
        }

        int itemCount = order.getItems().size();
        int itemViewCount = holder.products.getChildCount();
        for (int j = 0; j < itemCount; j++) {
            View v;
            Item item = order.getItems().get(j);
            // Existing children are reused first and made visible again, in case an earlier,
            // shorter order hid them.
            if (j < itemViewCount) {
                v = holder.products.getChildAt(j);
                v.setVisibility(View.VISIBLE);
            } else {
                // Inflated with no parent and then added, so the child count grows to the largest
                // item count this row has shown.
                v = LayoutInflater.from(context).inflate(ProductLayouts.mproduct_item_order_submit_product, null);
                holder.products.addView(v);
            }
            ImageView image = (ImageView)v.findViewById(ProductIds.item_order_product_icon);
            com.squareup.picasso.Picasso.with(context).load(ImageUrlUtil.getImageUrl(item.getCoverIcon())).placeholder(ProductDrawables.def_item).into(image);

            TextView title = (TextView)v.findViewById(ProductIds.item_order_product_title);
            title.setText(item.getTitle());

            TextView price = (TextView)v.findViewById(ProductIds.item_order_product_price);
            price.setText(String.format(context.getString(ProductResourceIds.activity_my_order_total), DisplayUtils.formatPrice(item.getPrice())));
            DisplayUtils.applyPriceStyle((TextView)v.findViewById(ProductIds.item_order_product_price));

            TextView productNo = (TextView)v.findViewById(ProductIds.item_order_product_no);
            productNo.setText(String.format(context.getString(ProductResourceIds.activity_my_order_product_no), item.getCount()));

            v.findViewById(ProductIds.product_label).setVisibility(View.GONE);

            TextView attrText = (TextView)v.findViewById(ProductIds.item_order_product_attr);
            attrText.setText(item.getCustomAttrInfo());

            // Hides recycled item views beyond the current order's items
            if ((j+1) == itemCount) {
                // Runs only at the last item: 2 items in a row with 4 children hides children 2
                // and 3, and an order with no items never reaches this loop.
                for (int k = (j+1); k < itemViewCount; k++) {
                    holder.products.getChildAt(k).setVisibility(View.GONE);
                }
            }
        }

        // A new listener replaces the previous one on each bind, so it always refers to the order
        // now shown.
        holder.products.setOnClickListener(new OrderClickListener(this, order));

        // The freight fee is divided by 100 as a float, so 1250 is passed as 12.5; the first value
        // is the number of items, not the sum of their counts.
        holder.detailInfo.setText(String.format(context.getString(ProductResourceIds.activity_my_order_summary_info), order.getItems().size(), DisplayUtils.formatPrice(order.getRealPrice()), order.getFreightFee() / 100f));
        DisplayUtils.applyPriceStyle(holder.detailInfo);
        // The creation time is formatted with a 24-hour pattern through DateFormatUtil.
        holder.orderTime.setText(String.format(context.getString(ProductResourceIds.activity_my_order_order_time), DateFormatUtil.format(order.getCreatedAt(), "yyyy-MM-dd HH:mm:ss")));
        return view;
    }
}
