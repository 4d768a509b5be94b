/*
 * Applies the pay-type choice from a dialog. It sets the label on the confirm screen and saves a
 * code in the preferences file "product_pay_file" under the key "pay_type".
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.DialogInterface;

import com.ixdelin.mobile.module.common.utils.PreferenceUtils;
import com.ixdelin.mobile.module.product.ProductResourceIds;

class PayTypeListener implements DialogInterface.OnClickListener {

    private final OrderConfirmActivity activity;

    PayTypeListener(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Item 0 saves code 1 with the pay_reach label; any other index saves code 4 with the
        // pay_online label.
        if (which == 0) {
            activity.payTypeText.setText(ProductResourceIds.activity_order_confirm_pay_reach);
            PreferenceUtils.putInt(activity.context, "product_pay_file", "pay_type", 1);
        } else {
            activity.payTypeText.setText(ProductResourceIds.activity_order_confirm_pay_online);
            PreferenceUtils.putInt(activity.context, "product_pay_file", "pay_type", 4);
        }
        dialog.dismiss();
    }
}
