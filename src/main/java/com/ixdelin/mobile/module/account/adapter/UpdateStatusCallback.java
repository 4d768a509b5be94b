/*
 * Handles the reply to the status update started by AfterSaleApplyAdapter.updateOrderStatus. On
 * success it shows a toast and opens AfterSaleApplyDetailActivity for the item and order captured
 * when the dialog was confirmed. On error it only logs the message.
 */
package com.ixdelin.mobile.module.account.adapter;

import android.content.Intent;

import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.account.activities.AfterSaleApplyDetailActivity;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.account.models.Item;
import com.ixdelin.mobile.module.account.models.Order;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import okhttp3.ResponseBody;

class UpdateStatusCallback implements ApiCallback<ResponseBody> {

    final AfterSaleApplyAdapter adapter;
    final Item item;
    final Order order;

    UpdateStatusCallback(AfterSaleApplyAdapter adapter, Item item, Order order) {
        this.adapter = adapter;
        this.item = item;
        this.order = order;
    }

    @Override
    public void onError(Throwable throwable) {
        // No toast and no retry, so on failure the user stays on the list.
        ToastUtils.log("updateOrderStatus throwable : " + throwable.getMessage());
    }

    @Override
    public void onSuccess(ResponseBody result) {
        // adapter.context is read when the reply arrives, so it is the context from the most
        // recent holder creation.
        ToastUtils.show(adapter.context, StringIds.ac_activity_my_order_product_toast_success);

        Intent intent = new Intent(adapter.context, AfterSaleApplyDetailActivity.class);
        // These are the same extras as in ApplyClickListener's direct path, so the detail screen
        // gets identical data from both routes.
        intent.putExtra("order_item", item);
        intent.putExtra("order_bill_num", order.getBillNum());
        intent.putExtra("order_id", Integer.valueOf(order.getId()));
        adapter.context.startActivity(intent);
    }
}
