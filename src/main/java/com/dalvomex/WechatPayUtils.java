package com.dalvomex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalvomex.sdk.BillCreateTask;
import com.dalvomex.sdk.PayResultHandler;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * WeChat payments. The bill is created like the others, then its prepay id goes to WeChat
 * (libammsdk.jar) as a PayReq. WeChat answers through the app's own WeChat result activity, which
 * this app does not declare, so onCreate / onNewIntent have nothing to handle; a request that
 * WeChat does not take is reported as not paid.
 */
class WechatPayUtils {

    static String appId;

    static IWXAPI api;

    static void initialize(Context context, String appId) {
        WechatPayUtils.appId = appId;
        api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
    }

    static void pay(final Activity activity, String subject, int totalFee, String billNum, Integer billTimeout,
                    Map<String, String> extras, final PayCallback callback) {
        DalvoMex.sessionManager.execute(new BillCreateTask(MLIapTransaction.PaySource.WECHAT_APP, activity, billNum,
                billTimeout, extras, callback, subject, totalFee, new PayResultHandler() {
            @Override
            public void onPaymentSuccess(BillCreateTask task, String billId, JSONObject result) throws JSONException {
                PayReq req = new PayReq();
                req.appId = appId;
                req.prepayId = result.getString("prepayId");
                IWXAPI wechat = api != null ? api : WXAPIFactory.createWXAPI(activity, appId);
                if (!wechat.sendReq(req)) {
                    notifyPayCallback(callback, null, new MLPayException("WeChat did not take the payment."));
                }
            }
        }));
    }

    static void onCreate(Intent intent) {
    }

    static void onNewIntent(Intent intent) {
    }
}
