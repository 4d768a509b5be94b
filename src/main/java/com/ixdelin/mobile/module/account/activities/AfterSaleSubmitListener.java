/*
 * Checks the return form and, if it is complete, writes the receiver fields into the activity's
 * application and sends it with AccountApi.
 */
package com.ixdelin.mobile.module.account.activities;

import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

/**
 * Submits the after-sale application once name, phone, area and street are given.
 */
class AfterSaleSubmitListener implements View.OnClickListener {
    final AfterSaleReturnActivity activity;

    AfterSaleSubmitListener(AfterSaleReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed, so a field that holds only spaces counts as empty.
        String name = activity.nameEdit.getText().toString().trim();
        String phone = activity.phoneEdit.getText().toString().trim();
        String street = activity.streetEdit.getText().toString().trim();
        // The area counts as chosen only when zoneCode is non-empty; any gap gives one toast, and
        // nothing is changed or sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(street) || TextUtils.isEmpty(activity.zoneCode)) {
            ToastUtils.show(activity, R.string.activity_after_sale_return_empty);
            return;
        }
        // These setters write into the application object that the activity read from its intent.
        activity.afterSaleReturn.setReceiverName(name);
        activity.afterSaleReturn.setReceiverPhone(phone);
        activity.afterSaleReturn.setReceiverStreet(street);
        // The dialog is shown before the request; AfterSaleSubmitCallback gets the activity so it
        // can handle the outcome.
        activity.progressDialog.show();
        AccountApi.getInstance().submitAfterSale(activity.afterSaleReturn, new AfterSaleSubmitCallback(activity));
    }
}
