package com.dalvomex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalvomex.sdk.BillCreateTask;
import com.dalvomex.sdk.PayResultHandler;

import org.json.JSONObject;

import java.util.Map;

/**
 * WeChat payments. The bill is created like the others; paying it needs the WeChat SDK
 * (libammsdk.jar), which is not part of this build, so the bill stays unpaid and no WeChat result
 * intent can arrive (onCreate / onNewIntent have nothing to handle).
 */
class WechatPayUtils {

    static String appId;

    static void initialize(Context context, String appId) {
        WechatPayUtils.appId = appId;
    }

    static void pay(Activity activity, String subject, int totalFee, String billNum, Integer billTimeout,
                    Map<String, String> extras, final PayCallback callback) {
        DalvoMex.sessionManager.execute(new BillCreateTask(MLIapTransaction.PaySource.WECHAT_APP, activity, billNum,
                billTimeout, extras, callback, subject, totalFee, new PayResultHandler() {
            @Override
            public void onPaymentSuccess(BillCreateTask task, String billId, JSONObject result) {
                notifyPayCallback(callback, null, new MLPayException("WeChat payment is not available."));
            }
        }));
    }

    static void onCreate(Intent intent) {
    }

    static void onNewIntent(Intent intent) {
    }
}
