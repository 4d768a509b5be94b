/*
 * Finishes an order status change on the detail screen. The requested code and the previous code
 * are passed in. On error the order is set back to the previous code; on success the screen is
 * redrawn and analytics are sent, but only for code 6 (cancel events) and code 4 (receive events).
 */
package com.ixdelin.mobile.module.product.activities;

import android.text.TextUtils;

import com.ixdelin.mobile.module.common.analytics.EventTracker;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.api.ApiCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

class OrderStatusCallback implements ApiCallback<ResponseBody> {

    private final OrderDetailActivity activity;
    /**
     * The requested status code; it decides which analytics are sent after success.
     */
    private final int status;
    /**
     * The status to put back on the order if the request fails.
     */
    private final int oldStatus;

    OrderStatusCallback(OrderDetailActivity activity, int status, int oldStatus) {
        this.activity = activity;
        this.status = status;
        this.oldStatus = oldStatus;
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show(activity, ProductResourceIds.toast_update_order_error);
        activity.progressDialog.dismiss();
        // Resets the local order so it no longer carries the requested code after a failed update.
        activity.order.setOrderStatus(oldStatus);
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        activity.progressDialog.dismiss();
        activity.refreshView();
        // Code 6 sends one cancel event whose discount is total minus real price (e.g. total 100
        // and real price 80 give 20), followed by one detail event per item.
        if (status == 6) {
            EventTracker.trackCancelOrder(activity ,activity.order.getId(), activity.order.getTotal(), activity.order.getExpress(),
                    activity.order.getTotal() - activity.order.getRealPrice(), activity.order.getRealPrice(), activity.order.getPayMethod(), "", "");
            for (int i = 0 ;i < activity.order.getItems().size(); i++) {
                // Items whose categories string is null or empty send "" as the category.
                if (TextUtils.isEmpty(activity.order.getItems().get(i).getCategories())) {
                    EventTracker.trackCancelOrderDetail(activity ,activity.order.getId(), activity.order.getItems().get(i).getProductId(),
                            activity.order.getItems().get(i).getTitle(), "", activity.order.getItems().get(i).getPrice(), activity.order.getItems().get(i).getCount(),
                            activity.order.getTotal(), activity.order.getTotal() - activity.order.getRealPrice(), activity.order.getRealPrice(), activity.order.getPayMethod(), "", "");
                } else if (activity.order.getItems().get(i).getCategories().contains(",")) {
                    // A comma-separated list sends only its first entry; e.g. "shoes,sale" sends
                    // "shoes".
                    String[] tempCategory = activity.order.getItems().get(i).getCategories().split(",");
                    EventTracker.trackCancelOrderDetail(activity ,activity.order.getId(), activity.order.getItems().get(i).getProductId(),
                            activity.order.getItems().get(i).getTitle(), tempCategory[0], activity.order.getItems().get(i).getPrice(), activity.order.getItems().get(i).getCount(),
                            activity.order.getTotal(), activity.order.getTotal() - activity.order.getRealPrice(), activity.order.getRealPrice(), activity.order.getPayMethod(), "", "");
                } else {
                    // A single category with no comma is sent unchanged.
                    EventTracker.trackCancelOrderDetail(activity ,activity.order.getId(), activity.order.getItems().get(i).getProductId(),
                            activity.order.getItems().get(i).getTitle(), activity.order.getItems().get(i).getCategories(), activity.order.getItems().get(i).getPrice(), activity.order.getItems().get(i).getCount(),
                            activity.order.getTotal(), activity.order.getTotal() - activity.order.getRealPrice(), activity.order.getRealPrice(), activity.order.getPayMethod(), "", "");
                }
            }

        } else if (status == 4) {
            // Code 4 sends one "ReceiveOrder" event keyed by order id, followed by one
            // "ReceiveOrderDetail" event per item; any other code sends no analytics.
            Map<String, Object> map = new HashMap<>();
            map.put("orderId", activity.order.getId());
            EventTracker.sendEvent(activity, "ReceiveOrder", map);

            for (int i = 0; i < activity.order.getItems().size(); i++) {
                // A new map is built for each item so that every event carries only its own
                // productId.
                Map<String, Object> sub = new HashMap<>();
                sub.put("orderId", activity.order.getId());
                sub.put("productId", activity.order.getItems().get(i).getProductId());
                EventTracker.sendEvent(activity, "ReceiveOrderDetail", sub);
            }
        }
    }
}
