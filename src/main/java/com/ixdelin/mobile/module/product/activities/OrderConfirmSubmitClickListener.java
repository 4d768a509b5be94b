/*
 * Checks the phone number entered on the order confirmation screen before letting the activity
 * submit the order.
 */
package com.ixdelin.mobile.module.product.activities;

import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.ValidationUtils;
import com.ixdelin.mobile.module.product.ProductResourceIds;

class OrderConfirmSubmitClickListener implements View.OnClickListener {
    final OrderConfirmActivity activity;

    OrderConfirmSubmitClickListener(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Surrounding spaces are dropped first. The text is then checked for emptiness and after
        // that with ValidationUtils.isPhoneNumber, and each failure shows its own toast. Only
        // input passing both checks reaches submitOrder.
        String phone = activity.phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(activity.context,
                    ProductResourceIds.fragment_login_tel_empty_error);
        } else if (!ValidationUtils.isPhoneNumber(phone)) {
            ToastUtils.show(
                    activity.context,
                    ProductResourceIds.fragment_login_tel_invalid_error);
        } else {
            activity.submitOrder();
        }
    }
}
