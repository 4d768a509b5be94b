/*
 * Renders the user's order list. Each row shows the bill number, a status label, one sub-row per
 * product, a summary and up to three action buttons whose labels depend on the order status. Rows
 * are recycled through an OrderViewHolder kept in the view tag, so every bind must set every
 * widget it changes. The three button listeners send the current button label to performAction,
 * which turns it into a numeric action code for the OrderActionListener. The status label and the
 * product area open the order detail through the owning OrderListFragment.
 */
package com.ixdelin.mobile.module.order.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.common.utils.DateFormatUtil;
import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.order.OrderColor;
import com.ixdelin.mobile.module.order.OrderDrawableRes;
import com.ixdelin.mobile.module.order.OrderDrawables;
import com.ixdelin.mobile.module.order.OrderIdRes;
import com.ixdelin.mobile.module.order.OrderIntegerRes;
import com.ixdelin.mobile.module.order.OrderLayoutRes;
import com.ixdelin.mobile.module.order.OrderStringRes;
import com.ixdelin.mobile.module.order.fragments.OrderListFragment;
import com.ixdelin.mobile.module.order.models.Item;
import com.ixdelin.mobile.module.order.models.Order;
import com.ixdelin.mobile.module.order.utils.OrderActionListener;
import com.ixdelin.mobile.module.order.utils.ProgressDialogs;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

    private List<Order> orders;
    /**
     * Package-visible so the click listeners can build intents with it.
     */
    Context context;
    private Dialog dialog;
    /**
     * Used by the click listeners to start the detail screen for a result.
     */
    OrderListFragment fragment;
    private String userId;

    public OrderAdapter(OrderListFragment activity, List<Order> orders) {
        context = activity.getContext();
        this.fragment = activity;
        this.orders = orders;
        dialog = ProgressDialogs.createProgressDialog(context);
        userId = UserManager.getInstance().getUserId(context);
    }

    // maps the clicked button's text to the action type passed to the listener
    final void performAction(int position, String action) {
        // Codes are delete 0, pay 1, cancel 2, review 3, buy again 4 and confirm received 5; text
        // that matches none of them falls back to 4. Matching uses the same string resources that
        // getView puts on the buttons, so both sides stay in step when a label resource changes.
        int handleType = 4;
        if (action.equals(context.getString(OrderStringRes.morder_cancel_order))) {
            handleType = 2;
        } else if (action.equals(context.getString(OrderStringRes.morder_buy_again))) {
            handleType = 4;
        } else if (action.equals(context.getString(OrderStringRes.morder_review_order))) {
            handleType = 3;
        } else if (action.equals(context.getString(OrderStringRes.morder_received_confirm))) {
            handleType = 5;
        } else if (action.equals(context.getString(OrderStringRes.pay_button_title))) {
            handleType = 1;
        } else if (action.equals(context.getString(OrderStringRes.morder_delete_order))) {
            handleType = 0;
        }
        // setListener must have been called before any button is clicked, because the listener is
        // used here without a null check.
        listener.onOrderAction(position, handleType);
    }

    private OrderActionListener listener;

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        // A new row is inflated and its widgets looked up once. A recycled row reuses the holder
        // from its tag and still carries the product sub-rows and button states of the last order
        // it showed.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(OrderLayoutRes.morder_item_order, parent, false);
            holder = new OrderViewHolder();
            holder.orderNo = (TextView) convertView.findViewById(OrderIdRes.item_order_no);
            holder.state = (TextView) convertView.findViewById(OrderIdRes.item_order_state);
            holder.productsContainer = (LinearLayout) convertView.findViewById(OrderIdRes.item_order_products);
            holder.detailInfo = (TextView) convertView.findViewById(OrderIdRes.order_detail_info);
            holder.time = (TextView) convertView.findViewById(OrderIdRes.order_ts);
            holder.buttonFirst = (Button) convertView.findViewById(OrderIdRes.order_btn_1);
            holder.buttonSecond = (Button) convertView.findViewById(OrderIdRes.order_btn_2);
            holder.buttonThird = (Button) convertView.findViewById(OrderIdRes.order_btn_3);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        final Order order = orders.get(position);
        holder.orderNo.setText(String.format(context.getString(OrderStringRes.morder_activity_my_order_no), order.getBillNum()));
        // Listeners are replaced on every bind so they capture this row's order and position, not
        // those of the order the view showed before.
        holder.state.setOnClickListener(new OrderCardClickListener(this, order, position));
        // The third button goes back to the normal style first, because status 1 switches it to
        // the highlighted style and a recycled view would otherwise keep that.
        holder.buttonThird.setTextColor(context.getResources().getColor(OrderColor.normal_font_color));
        holder.buttonThird.setBackgroundDrawable(context.getResources().getDrawable(OrderDrawables.btn_order_normal));
        // Each status code from 1 to 7 sets the status label and chooses which of the three
        // buttons show and with which labels. For example, status 3 hides the first button, shows
        // a highlighted confirm-received second button and shows a buy-again third button.
        switch (order.getOrderStatus()) {
            case 1:
                // 待付款
                holder.state.setText(OrderStringRes.morder_activity_my_order_state_need_pay);
                holder.buttonFirst.setVisibility(View.VISIBLE);
                holder.buttonFirst.setText(OrderStringRes.morder_cancel_order);
                holder.buttonSecond.setVisibility(View.GONE);
                holder.buttonThird.setVisibility(View.VISIBLE);
                holder.buttonThird.setText(OrderStringRes.pay_button_title);
                holder.buttonThird.setTextColor(context.getResources().getColor(OrderColor.color_primary));
                holder.buttonThird.setBackgroundDrawable(context.getResources().getDrawable(OrderDrawables.btn_order_highlight));
                break;
            case 2:
                holder.state.setText(OrderStringRes.morder_activity_my_order_state_deliver);
                holder.buttonFirst.setVisibility(View.VISIBLE);
                holder.buttonFirst.setText(OrderStringRes.morder_cancel_order);
                holder.buttonSecond.setVisibility(View.GONE);
                holder.buttonThird.setVisibility(View.VISIBLE);
                holder.buttonThird.setText(OrderStringRes.morder_buy_again);
                break;
            case 3:
                holder.state.setText(OrderStringRes.morder_activity_my_order_state_delivered);
                holder.buttonFirst.setVisibility(View.GONE);
                holder.buttonSecond.setVisibility(View.VISIBLE);
                holder.buttonSecond.setText(OrderStringRes.morder_received_confirm);
                holder.buttonSecond.setTextColor(context.getResources().getColor(OrderColor.color_primary));
                holder.buttonSecond.setBackgroundDrawable(context.getResources().getDrawable(OrderDrawables.btn_order_highlight));
                holder.buttonThird.setVisibility(View.VISIBLE);
                holder.buttonThird.setText(OrderStringRes.morder_buy_again);
                break;
            case 4:
                holder.state.setText(OrderStringRes.morder_activity_my_order_state_commented);
                holder.buttonFirst.setVisibility(View.VISIBLE);
                holder.buttonFirst.setText(OrderStringRes.morder_delete_order);
                //whether display order comment button
                if(context.getResources().getInteger(OrderIntegerRes.order_is_comment_available) == 1) {
                    holder.buttonSecond.setVisibility(View.VISIBLE);
                    holder.buttonSecond.setText(OrderStringRes.morder_review_order);
                    holder.buttonSecond.setTextColor(context.getResources().getColor(OrderColor.normal_font_color));
                    holder.buttonSecond.setBackgroundDrawable(context.getResources().getDrawable(OrderDrawables.btn_order_normal));
                }else {
                    holder.buttonSecond.setVisibility(View.GONE);
                }

                holder.buttonThird.setVisibility(View.VISIBLE);
                holder.buttonThird.setText(OrderStringRes.morder_buy_again);
                break;
            case 5:
                holder.state.setText(OrderStringRes.morder_activity_my_order_state_commented);
                holder.buttonFirst.setVisibility(View.VISIBLE);
                holder.buttonFirst.setText(OrderStringRes.morder_delete_order);
                holder.buttonSecond.setVisibility(View.GONE);
                holder.buttonThird.setVisibility(View.VISIBLE);
                holder.buttonThird.setText(OrderStringRes.morder_buy_again);
                break;
            case 6:
                holder.state.setText(OrderStringRes.morder_activity_my_order_state_canceled);
                holder.buttonFirst.setVisibility(View.VISIBLE);
                holder.buttonFirst.setText(OrderStringRes.morder_delete_order);
                holder.buttonSecond.setVisibility(View.GONE);
                holder.buttonThird.setVisibility(View.VISIBLE);
                holder.buttonThird.setText(OrderStringRes.morder_buy_again);
                break;
            case 7:
                holder.state.setText(OrderStringRes.morder_activity_my_order_state_canceled);
                holder.buttonFirst.setVisibility(View.VISIBLE);
                holder.buttonFirst.setText(OrderStringRes.morder_delete_order);
                holder.buttonSecond.setVisibility(View.GONE);
                holder.buttonThird.setVisibility(View.VISIBLE);
                holder.buttonThird.setText(OrderStringRes.morder_buy_again);
                break;
        }

        // reuse existing product rows, inflate missing ones and hide the surplus
        int productCount = order.getItems().size();
        // Example: a recycled container with 3 rows showing an order with 2 items reuses rows 0
        // and 1, then hides row 2 on the last item. With 4 items it reuses rows 0 to 2, inflates
        // and appends a fourth row, and the hide loop does not run.
        int totalProductCount = holder.productsContainer.getChildCount();
        for (int i = 0; i < productCount; i++) {
            Item item = order.getItems().get(i);
            View productView;
            if (i < totalProductCount) {
                productView = holder.productsContainer.getChildAt(i);
                // Made visible again because an earlier bind may have hidden this row.
                productView.setVisibility(View.VISIBLE);
            } else {
                productView = LayoutInflater.from(context).inflate(OrderLayoutRes.morder_item_order_product, null);
                holder.productsContainer.addView(productView);
            }

            ImageView icon = (ImageView) productView.findViewById(OrderIdRes.item_order_product_icon);
            Picasso.with(context).load(ImageUrlUtil.getImageUrl(item.getCoverIcon())).placeholder(OrderDrawableRes.def_item).into(icon);
            TextView title = (TextView) productView.findViewById(OrderIdRes.item_order_product_title);
            title.setText(item.getTitle());
            TextView price = (TextView) productView.findViewById(OrderIdRes.item_order_product_price);
            price.setText(String.format(context.getString(OrderStringRes.activity_my_order_total), DisplayUtils.formatPrice(item.getPrice())));
            DisplayUtils.applyPriceStyle((TextView) productView.findViewById(OrderIdRes.item_order_product_price));
            TextView productNo = (TextView) productView.findViewById(OrderIdRes.item_order_product_no);
            productNo.setText(String.format(context.getString(OrderStringRes.activity_my_order_product_no), item.getCount()));
            productView.findViewById(OrderIdRes.product_label).setVisibility(View.GONE);
            productView.findViewById(OrderIdRes.product_item_line).setVisibility(View.GONE);
            TextView prodAttr = (TextView) productView.findViewById(OrderIdRes.item_order_product_attr);
            prodAttr.setText(item.getCustomAttrInfo());
            // Surplus rows are hidden only once the last item has been bound.
            if (i + 1 == productCount) {
                for (int j = i + 1; j < totalProductCount; j++) {
                    holder.productsContainer.getChildAt(j).setVisibility(View.GONE);
                }
            }
        }
        // One click listener covers the whole product area rather than each sub-row.
        holder.productsContainer.setOnClickListener(new OrderProductClickListener(this, order, position));
        // The freight fee is divided by 100 as a float, so 1250 is formatted as 12.5. The count
        // passed is the number of product lines, not the sum of their quantities.
        holder.detailInfo.setText(String.format(context.getString(OrderStringRes.morder_summary_info), order.getItems().size(), DisplayUtils.formatPrice(order.getRealPrice()), order.getFreightFee() / 100f));
        DisplayUtils.applyPriceStyle(holder.detailInfo);
        // The creation time is formatted with the pattern yyyy-MM-dd HH:mm:ss.
        holder.time.setText(String.format(context.getString(OrderStringRes.activity_my_order_order_time), DateFormatUtil.format(order.getCreatedAt(), "yyyy-MM-dd HH:mm:ss")));

        holder.buttonFirst.setOnClickListener(new FirstButtonListener(this, holder, position));
        holder.buttonSecond.setOnClickListener(new SecondButtonListener(this, holder, position));
        holder.buttonThird.setOnClickListener(new ThirdButtonListener(this, holder, position));

        return convertView;
    }
}
