package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

/**
 * Stand-in for UnionPay's payment plugin (UPPayAssistEx.jar), which no registry serves. It takes
 * no payment: startPay opens the stand-in PayActivity, which answers at once with the plugin's
 * result "cancel" (not paid) through the caller's onActivityResult.
 */
public class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("tn", orderInfo);
        intent.putExtra("mode", mode);
        ((Activity) context).startActivityForResult(intent, 10);
        return PLUGIN_VALID;
    }
}
