/*
 * Applies the user's points balance when it arrives: it stores the balance on
 * OrderConfirmActivity, hands it to the order adapter, redraws the adapter and rewrites the
 * points-rule text.
 */
package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.common.api.ResponseCallback;
import com.ixdelin.mobile.module.common.models.Integral;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.ProductResourceIds;

class IntegralCallback implements ResponseCallback<Integral> {

    private final OrderConfirmActivity activity;

    IntegralCallback(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integral integral) {
        activity.integralBalance = Float.valueOf(integral.getIntegralBalance());
        activity.orderAdapter.setIntegralRatio(activity.integralBalance);
        activity.orderAdapter.notifyDataSetChanged();
        // The largest deduction shown is the balance times 100, truncated to an int; e.g. a
        // balance of 2.5 gives 250.
        int maxDeduction = (int) (activity.integralBalance * 100);
        // The rule text is filled with the activity's points total and that deduction.
        activity.integralRuleText.setText(String.format(activity.getString(ProductResourceIds.activity_order_confirm_integral_rule), activity.integralTotal, maxDeduction));
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.log("getIntegral throwable : " + e.getMessage());
    }
}
