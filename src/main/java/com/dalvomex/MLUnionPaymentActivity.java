/*
 * Takes a UnionPay transaction number from the launching intent and passes it to
 * UPPayAssistEx.startPay. It reports the outcome once through the static UnionPayUtils.callback,
 * then closes. onCreate and onNewIntent both start payment from the current intent's extras.
 * onActivityResult maps the pay_result extra to success with the saved id, failure, cancel or an
 * unknown error.
 */
package com.dalvomex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalvomex.exception.MLCancelException;
import com.dalvomex.exception.MLException;
import com.unionpay.UPPayAssistEx;

public class MLUnionPaymentActivity extends Activity {

    /**
     * Saved from the intent in startPay and passed to the callback only on success.
     */
    private String payId;

    public static final String EXTRA_TN = "tn";

    public static final String EXTRA_ID = "id";

    private void startPay() {
        Bundle data = getIntent().getExtras();
        // With no extras, payment is not started and no callback is made here.
        if (data != null) {
            String tn = data.getString(EXTRA_TN);
            payId = data.getString(EXTRA_ID);

            // "00" ，正式环境
            String mode = MLPayManager.isSandbox() ? "01" : "00";
            try {
                UPPayAssistEx.startPay(this, null, null, tn, mode);
            } catch (SecurityException e) {
                finishWithResult(null, new MLException(e));
                finish();
            }
        }
    }

    /**
     * Clears the callback after calling it, so only the first result reaches it. Later calls find
     * null and do nothing.
     */
    private void finishWithResult(String payId, MLException exception) {
        if (UnionPayUtils.callback != null) {
            UnionPayUtils.callback.internalDone(payId, exception);
            UnionPayUtils.callback = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            String result = data.getExtras().getString("pay_result");
            if ("success".equalsIgnoreCase(result)) {
                // 结果result表示支付的情况： sucess => 成功
                finishWithResult(payId, null);
            } else if ("fail".equalsIgnoreCase(result)) {
                // 结果result表示支付的情况： failed => 失败
                finishWithResult(null, new MLPayException("Pay failed"));
            } else if ("cancel".equalsIgnoreCase(result)) {
                // 结果result表示支付的情况： cancel => 用户取消
                finishWithResult(null, new MLCancelException());
            } else {
                // Any other pay_result value, including a missing one, is reported with code -1.
                finishWithResult(null, new MLPayException(-1, "Unknown error."));
            }
        } else {
            // A null result intent is treated as a user cancel.
            finishWithResult(null, new MLCancelException());
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startPay();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs first so that startPay reads the new intent's extras rather than the
        // original ones.
        setIntent(intent);
        startPay();
    }
}
