/*
 * Opens PayActivity for the order shown in ReserveOrderDetailActivity. It passes the order's id,
 * amount and name as extras and waits for a result under request code 20.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.common.activities.PayActivity;

/**
 * 支付点击监听器
 */

class PayClickListener implements View.OnClickListener {

    private final ReserveOrderDetailActivity activity;

    PayClickListener(ReserveOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Any exception while building the intent, such as one from a null order, is printed and
        // the click then does nothing.
        try {
            Intent intent = new Intent(activity, PayActivity.class);
            intent.putExtra("order_id", activity.order.getOrderId());
            // The amount is in whole cents, passed as the long that PayActivity reads.
            intent.putExtra("order_price", (long) activity.order.getPayMoney());
            intent.putExtra("order_subject", activity.order.getReserveName());
            intent.putExtra("payType", 1);
            activity.startActivityForResult(intent, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
