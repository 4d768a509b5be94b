/*
 * Starts payments and order queries. doPayInBackground validates the parameters and chooses a
 * provider by channel. Before calling a provider, it checks by reflection that the provider's SDK
 * classes are on the classpath. Order queries run as tasks on the session executor. Sandbox mode
 * is a static flag that is only stored and returned here.
 */
package com.dalvomex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalvomex.exception.MLException;
import com.dalvomex.sdk.AlipayPayment;
import com.dalvomex.sdk.DiskCache;
import com.dalvomex.sdk.OrderQueryTask;
import com.dalvomex.utils.Validator;

public class MLPayManager {

  private static boolean sandbox;

  static private DiskCache requestCache = new DiskCache(DalvoMex.getInternalFile("PayRequestCache"), 5 * 1024 * 1024, 500);

  /**
   * Class.forName also initializes the class, so each check loads the provider's entry class when
   * it is present.
   */
  private static boolean isAlipayAvailable() {
    try {
      Class.forName("com.alipay.sdk.app.PayTask");
      return true;
    } catch (ClassNotFoundException e) {
      return false;
    }
  }

  private static boolean isWechatAvailable() {
    try {
      Class.forName("com.tencent.mm.sdk.openapi.IWXAPI");
      return true;
    } catch (ClassNotFoundException e) {
      return false;
    }
  }

  private static boolean isUnionPayAvailable() {
    try {
      Class.forName("com.unionpay.UPPayAssistEx");
      Class.forName("com.unionpay.uppay.PayActivity");
      return true;
    } catch (ClassNotFoundException e) {
      return false;
    }
  }

  /**
   * A total fee of 0 or less is reported on the main thread through the callback instead of being
   * thrown. A missing provider SDK, however, throws IllegalStateException on the caller's thread.
   * AUTOMATIC uses Alipay when its SDK is present.
   */
  public static void doPayInBackground(final Activity activity, final MLPayParam param, final PayCallback callback) {
    Validator.assertIsPositiveNumber(param.getTotalFee(), "totalFee");
    Validator.assertNotNull(param.getBillNum(), "billNum");

    if (param.getTotalFee() <= 0) {
      DalvoMex.restWorker.postToMain(new Runnable() {
        @Override
        public void run() {
          callback.internalDone(null, new MLException(new IllegalArgumentException("total fee must > 0")));
        }
      });
    } else {
      switch (param.getChannel()) {
        case ALIPAY_APP:
          if (isAlipayAvailable()) {
            AlipayPayment.payWithAlipay(activity, param.getSubject(), param.getTotalFee(), param.getBillNum(), null, param.getExtras(), callback);
          } else {
            throw new IllegalStateException("alipaySdk.jar is required.");
          }
          break;
        case WECHAT_APP:
          if (isWechatAvailable()) {
            WechatPayUtils.pay(activity, param.getSubject(), param.getTotalFee(), param.getBillNum(), null, param.getExtras(), callback);
          } else {
            throw new IllegalStateException("libammsdk.jar is required.");
          }
          break;
        case UNION_APP:
          // The callback is stored before the availability check, so it is set even when the SDK
          // check then throws.
          UnionPayUtils.callback = callback;
          if (isUnionPayAvailable()) {
            UnionPayUtils.pay(activity, param.getSubject(), param.getTotalFee(), param.getBillNum(), null, param.getExtras(), callback);
          } else {
            throw new IllegalStateException("UPPayAssistEx.jar and UPPayPluginEx.jar is required.");
          }
          break;
        case AUTOMATIC:
          if (isAlipayAvailable()) {
            AlipayPayment.payWithAlipay(activity, param.getSubject(), param.getTotalFee(), param.getBillNum(), null, param.getExtras(), callback);
          } else {
            return;
          }
          break;
      }

    }
  }

  public static void initializeWechatPay(Context context, String appId) {
    WechatPayUtils.initialize(context, appId);
  }

  public static boolean isSandbox() {
    return sandbox;
  }

  public static void onCreate(Intent intent) {
    WechatPayUtils.onCreate(intent);
  }

  public static void onNewIntent(Intent intent) {
    WechatPayUtils.onNewIntent(intent);
  }

  /**
   * Queries by the channel's source name. The remaining arguments are passed as null or zero.
   */
  public static void queryOrderInBackground(MLPayParam.Channel channel, String billNum, QueryOrderCallback callback) {

    Validator.assertNotNull(billNum, "billNum");

    DalvoMex.sessionManager.execute(new OrderQueryTask(channel.get(), billNum, null, 0L, 0L, 0, 0, callback));
  }

  /**
   * Passes null in place of a channel name and otherwise matches the channel overload.
   */
  public static void queryOrderInBackground(String billNum, QueryOrderCallback callback) {

    Validator.assertNotNull(billNum, "billNum");

    DalvoMex.sessionManager.execute(new OrderQueryTask(null, billNum, null, 0L, 0L, 0, 0, callback));
  }

  public static void setSandbox(boolean set) {
    sandbox = set;
  }

}
