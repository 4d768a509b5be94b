/*
 * Collects the results of order submissions from the confirm screen, which may send several orders
 * (activity.orderCount). Each order that comes back with an id is added to submittedOrders. The
 * response that completes the count opens either the single order's detail or a list of all
 * submitted orders. That same response removes the submitted products from the cart, updates the
 * stored points and closes the screen. Submit analytics are sent for every order that has an id.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.Intent;
import android.text.TextUtils;

import com.ixdelin.mobile.module.common.analytics.EventTracker;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.order.utils.CartManager;
import com.ixdelin.mobile.module.product.models.Item;
import com.ixdelin.mobile.module.product.models.Order;
import com.ixdelin.mobile.module.order.models.ProductData;

class OrderSubmitCallback implements ApiCallback<Order> {

    private final OrderConfirmActivity activity;

    OrderSubmitCallback(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Order order) {
        // A response without an id is treated as a failure: a toast is shown, the screen closes
        // and no analytics are sent for it.
        if (order.getId() == null) {
            ToastUtils.show(activity, ProductResourceIds.toast_submit_order_error);
            activity.finish();
            return;
        } else {

            activity.submittedOrders.add(order);
            // Only the response that brings the list up to orderCount navigates away; earlier
            // responses are just added to the list.
            if (activity.submittedOrders.size() == activity.orderCount) {
                if (activity.orderCount == 1) {
                    Intent intent = new Intent(activity.context, OrderDetailActivity.class);
                    intent.putExtra("intent_order_id_key", order.getId());
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, OrderSubmittedActivity.class);
                    intent.putExtra("order_list", activity.submittedOrders);
                    activity.startActivity(intent);
                }
                for (ProductData productData : activity.productDatas) {
                    CartManager.getInstance(activity).remove(productData);
                }

                // The stored points become the total minus the deduction; e.g. 500 - 120 = 380.
                UserManager.getInstance().updateUserField(activity.context, "integral",
                        Integer.valueOf(activity.integralTotal - activity.integralDeduction));
                activity.finish();

            }
        }
        // Tracking runs after the block above, so it still happens for the final order even though
        // finish() has already been called.
        EventTracker.trackSubmitOrder(activity,order.getId(),order.getTotal(),order.getExpress());

        for (Item item : order.getItems()) {
            if (TextUtils.isEmpty(item.getCategories())) {
                // The productId is parsed to an Integer. The category rule is: empty sends "", a
                // comma list sends its first entry, and anything else is sent whole.
                EventTracker.trackSubmitOrderDetail(activity,order.getId(),Integer.valueOf(item.getProductId()),item.getTitle(),
                        "",item.getPrice(),item.getCount(),order.getTotal());
            } else if (item.getCategories().contains(",")) {
                String[] tempCategory = item.getCategories().split(",");
                EventTracker.trackSubmitOrderDetail(activity,order.getId(),Integer.valueOf(item.getProductId()),item.getTitle(),
                        tempCategory[0],item.getPrice(),item.getCount(),order.getTotal());
            } else {
                EventTracker.trackSubmitOrderDetail(activity,order.getId(),Integer.valueOf(item.getProductId()),item.getTitle(),
                        item.getCategories(),item.getPrice(),item.getCount(),order.getTotal());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show(activity, ProductResourceIds.toast_submit_order_error);
        // The submit button is re-enabled and its label restored so the user can submit again.
        activity.submitButton.setEnabled(true);
        activity.submitButton.setText(ProductResourceIds.activity_order_confirm_commit);

    }
}
