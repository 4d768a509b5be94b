/*
 * Handles the reply to an after-sale service request. Failure logs the error, shows a failure
 * message and dismisses the progress dialog while staying on the screen. Success dismisses the
 * dialog, confirms with a message and returns to the after-sale list.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;

import com.ixdelin.mobile.module.account.AccountStrings;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import okhttp3.ResponseBody;

class AfterSaleSubmitCallback implements ApiCallback<ResponseBody> {
    final AfterSaleReturnActivity activity;

    AfterSaleSubmitCallback(AfterSaleReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t) {
        // The throwable message is logged before the user sees the generic failure text.
        ToastUtils.log("postSaleService throwable : " + t.getMessage());
        ToastUtils.show(activity, AccountStrings.ac_activity_after_sale_return_type_submit_fail);
        activity.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(ResponseBody response) {
        activity.progressDialog.dismiss();
        ToastUtils.show(activity, AccountStrings.ac_activity_after_sale_return_type_submit_success);
        Intent intent = new Intent(activity, AfterSaleActivity.class);
        // CLEAR_TOP brings back an existing list activity and removes the screens above it instead
        // of stacking a new list on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
