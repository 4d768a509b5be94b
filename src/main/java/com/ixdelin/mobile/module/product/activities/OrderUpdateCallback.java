/*
 * Merges a refreshed order into the order-submitted screen. It finds the local copy through the
 * order id's position in orderIds, which must match the orders list index for index. When the
 * local status is 1 and the new status is 2, it records payment analytics for the order and for
 * each item. It then copies the new status, drops an order whose status is 10 and tracks one
 * shared screen status. Finally it sets the action button to pay or buy again from the first
 * remaining order and redraws the list.
 */
package com.ixdelin.mobile.module.product.activities;

import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.common.analytics.EventTracker;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.Item;
import com.ixdelin.mobile.module.product.models.Order;

class OrderUpdateCallback implements ApiCallback<Order> {

    final OrderSubmittedActivity activity;

    final String orderId;

    OrderUpdateCallback(OrderSubmittedActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onSuccess(Order order) {
        // indexOf returns -1 when orderId is not in orderIds, and get(-1) throws. So the order
        // must still be listed when this callback runs.
        if (activity.orders.get(activity.orderIds.indexOf(orderId)).getOrderStatus() == 1 && order.getOrderStatus() == 2) {
            // 交易事件监听
            EventTracker.trackPayOrder(activity, order.getId(), order.getTotal(),
                    order.getExpress(), order.getTotal() - order.getRealPrice(), "",
                    order.getRealPrice(), order.getPayMethod());
            for (int i = 0; i < order.getItems().size(); i++) {
                Item item = order.getItems().get(i);
                String category = item.getCategories();
                // Categories come as a comma-separated string. An empty string sends only a detail
                // event with a blank category. "a,b" sends a category event for a and for b, plus
                // a detail event under a. A single name sends one category event and one detail
                // event.
                if (TextUtils.isEmpty(category)) {
                    EventTracker.trackPayOrderDetail(activity, order.getId(),
                            item.getProductId(), item.getTitle(), "", item.getPrice(),
                            item.getCount(), item.getPrice() * item.getCount(), 0L, "",
                            item.getPrice(), order.getPayMethod());
                } else if (category.contains(",")) {
                    String[] categories = category.split(",");
                    for (String categorySingle : categories) {
                        EventTracker.trackPayProductCategory(activity, order.getId(),
                                item.getProductId(), item.getTitle(), categorySingle,
                                item.getPrice(), item.getCount(), item.getPrice() * item.getCount(), 0L,
                                "", item.getPrice(), order.getPayMethod());
                    }
                    EventTracker.trackPayOrderDetail(activity, order.getId(),
                            item.getProductId(), item.getTitle(), categories[0],
                            item.getPrice(), item.getCount(), item.getPrice() * item.getCount(), 0L,
                            "", item.getPrice(), order.getPayMethod());
                } else {
                    EventTracker.trackPayProductCategory(activity, order.getId(),
                            item.getProductId(), item.getTitle(), category,
                            item.getPrice(), item.getCount(), item.getPrice() * item.getCount(), 0L,
                            "", item.getPrice(), order.getPayMethod());
                    EventTracker.trackPayOrderDetail(activity, order.getId(),
                            item.getProductId(), item.getTitle(), category,
                            item.getPrice(), item.getCount(), item.getPrice() * item.getCount(), 0L,
                            "", item.getPrice(), order.getPayMethod());
                }
            }
        }
        activity.orders.get(activity.orderIds.indexOf(orderId)).setOrderStatus(order.getOrderStatus());
        // Status 10 removes the order from both lists. orders is removed by index first, because
        // after orderIds.remove the index lookup would return -1.
        if (order.getOrderStatus() == 10) {
            activity.orders.remove(activity.orderIds.indexOf(orderId));
            activity.orderIds.remove(orderId);
        } else if (activity.orderStatus == 0) {
            activity.orderStatus = order.getOrderStatus();
        } else if (activity.orderStatus != order.getOrderStatus()) {
            activity.bottomBar.setVisibility(View.GONE);
        }
        // The button follows the first remaining order: status 1 gives pay and any other status
        // gives buy again. A new listener replaces the previous one on every update.
        if (activity.orders.isEmpty()) {
            activity.bottomBar.setVisibility(View.GONE);
        } else {
            if (activity.orders.get(0).getOrderStatus() == 1) {
                activity.actionButton.setText(ProductResourceIds.pay_button_title);
                activity.actionButton.setOnClickListener(new OrderPayClickListener(this));
            } else {
                activity.actionButton.setText(ProductResourceIds.morder_buy_again);
                activity.actionButton.setOnClickListener(new OrderBuyAgainClickListener(this));
            }
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(Throwable t) {

    }
}
