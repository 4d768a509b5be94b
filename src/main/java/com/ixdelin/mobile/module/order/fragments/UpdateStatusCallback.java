/*
 * Handles the reply to an order status update. On failure it only hides the progress bar. On
 * success it sets the status on the same Order object the list holds, refreshes the adapter and
 * sends analytics events. Status 6 sends cancel events, status 4 sends receive events, and any
 * other status sends none.
 */
package com.ixdelin.mobile.module.order.fragments;

import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.common.analytics.EventTracker;
import com.ixdelin.mobile.module.order.api.ApiCallback;
import com.ixdelin.mobile.module.order.models.Item;
import com.ixdelin.mobile.module.order.models.Order;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

class UpdateStatusCallback implements ApiCallback<ResponseBody> {

    final OrderListFragment owner;
    final Order order;
    final int status;

    UpdateStatusCallback(OrderListFragment owner, Order order, int status) {
        this.owner = owner;
        this.order = order;
        this.status = status;
    }

    @Override
    public void onFailure(Throwable e) {
        owner.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ResponseBody result) {
        owner.progressBar.setVisibility(View.GONE);
        // The status is set on the order object itself rather than by row index, so the right row
        // changes even if the list shifted in the meantime.
        order.setOrderStatus(status);
        owner.adapter.notifyDataSetChanged();

        if (status == 6) {
            // The discount argument is total minus real price, and the same value is repeated in
            // every detail event.
            EventTracker.trackCancelOrder(owner.context, order.getId(), order.getTotal(),
                    order.getExpress(), order.getTotal() - order.getRealPrice(),
                    order.getRealPrice(), order.getPayMethod(), "", "");

            for (int i = 0; i < order.getItems().size(); i++) {
                Item item = order.getItems().get(i);
                String categories = item.getCategories();
                // One detail event per item, with an empty category, the first entry of a comma
                // list (a for "a,b"), or the single category as given.
                if (TextUtils.isEmpty(categories)) {
                    EventTracker.trackCancelOrderDetail(owner.context, order.getId(),
                            item.getProductId(), item.getTitle(), "", item.getPrice(),
                            item.getCount(), order.getTotal(), order.getTotal() - order.getRealPrice(),
                            order.getRealPrice(), order.getPayMethod(), "", "");
                } else if (categories.contains(",")) {
                    String[] categoriesArray = categories.split(",");
                    EventTracker.trackCancelOrderDetail(owner.context, order.getId(),
                            item.getProductId(), item.getTitle(), categoriesArray[0], item.getPrice(),
                            item.getCount(), order.getTotal(), order.getTotal() - order.getRealPrice(),
                            order.getRealPrice(), order.getPayMethod(), "", "");
                } else {
                    EventTracker.trackCancelOrderDetail(owner.context, order.getId(),
                            item.getProductId(), item.getTitle(), categories, item.getPrice(),
                            item.getCount(), order.getTotal(), order.getTotal() - order.getRealPrice(),
                            order.getRealPrice(), order.getPayMethod(), "", "");
                }
            }
        } else if (status == 4) {
            // Receipt tracking sends one order event keyed by order id, then one detail event per
            // item that adds the product id.
            Map<String, Object> attributes = new HashMap<>();
            attributes.put("orderId", order.getId());
            EventTracker.sendEvent(owner.context, "ReceiveOrder", attributes);

            for (int i = 0; i < order.getItems().size(); i++) {
                Item item = order.getItems().get(i);
                Map<String, Object> attributes2 = new HashMap<>();
                attributes2.put("orderId", order.getId());
                attributes2.put("productId", item.getProductId());
                EventTracker.sendEvent(owner.context, "ReceiveOrderDetail", attributes2);
            }
        }
    }
}
