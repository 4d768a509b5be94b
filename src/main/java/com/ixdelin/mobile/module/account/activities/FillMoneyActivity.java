/*
 * Screen for topping up the balance. The user types an amount and picks a channel from a
 * PayTypeAdapter list; submitPayment converts the amount to hundredths, builds an MLPayParam and
 * pays in the background via MLPayManager. The UNION_APP channel first needs READ_PHONE_STATE,
 * requested with code 10, so payParam is kept in a field until onRequestPermissionsResult resumes
 * the payment. The listener classes built in initListeners receive this activity and can reach
 * moneyEdit and payChannelAdapter.
 */
package com.ixdelin.mobile.module.account.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;

import com.dalvomex.MLPayManager;
import com.dalvomex.MLPayParam;
import com.dalvomex.MLPayParam.Channel;
import com.ixdelin.mobile.module.account.LayoutIds;
import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.account.ViewIds;
import com.ixdelin.mobile.module.common.adapter.PayTypeAdapter;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class FillMoneyActivity extends BaseActivity {
    EditText moneyEdit;
    PayTypeAdapter payChannelAdapter;
    private ListView payListView;
    /**
     * Set by submitPayment and reused by the permission result callback, so both paths pay with
     * the same parameters.
     */
    private MLPayParam payParam;

    /**
     * The outcome is reported to FillMoneyPayCallback, which holds this activity.
     */
    private void doPay(MLPayParam param) {
        MLPayManager.doPayInBackground(this, param, new FillMoneyPayCallback(this));
    }

    private void initAll() {
        initToolbar();
        initViews();
    }

    private void initViews() {
        moneyEdit = (EditText) findViewById(ViewIds.fill_money_edit);
        payListView = (ListView) findViewById(ViewIds.pay_list_view);
        PayTypeAdapter adapter = new PayTypeAdapter(this);
        payListView.setAdapter(adapter);

        payChannelAdapter = new PayTypeAdapter(this);
        payListView.setAdapter(payChannelAdapter);
        initListeners();

        // The wallet library is set up only when the integer switch is 1 and the app id resource
        // is non-empty.
        if (getResources().getInteger(com.ixdelin.mobile.module.account.IntegerIds.pay_support_wechat) == 1 && !TextUtils.isEmpty(getString(StringIds.pay_wechat_app_id)))
            MLPayManager.initializeWechatPay(this, getString(StringIds.pay_wechat_app_id));
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        toolbar.setTitle(StringIds.activity_fill_money_title);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The back arrow runs FillMoneyFinishListener.
        toolbar.setNavigationOnClickListener(new FillMoneyFinishListener(this));
    }

    private void initListeners() {
        payListView.setOnItemClickListener(new FillMoneyItemClickListener(this));
        moneyEdit.setOnEditorActionListener(new FillMoneyEditorActionListener(this));
        moneyEdit.addTextChangedListener(new FillMoneyAmountWatcher(this));
        findViewById(ViewIds.fill_money_confirm).setOnClickListener(new FillMoneyConfirmListener(this));
    }

    final void submitPayment() {
        // Precondition: the field holds a number; empty or non-numeric text makes Double.valueOf
        // throw NumberFormatException.
        double money = Double.valueOf(moneyEdit.getText().toString());
        // The point moves two places and intValue drops the rest, so 12.34 becomes 1234 and 12.345
        // also becomes 1234.
        int mAmount = BigDecimal.valueOf(money).movePointRight(2).intValue();
        // The bill number is the current time in epoch milliseconds as a decimal string.
        String mBillNum = String.valueOf(System.currentTimeMillis());
        String userId = UserManager.getInstance().getUserId(this);

        Map<String, String> extras = new HashMap<>();
        extras.put("appid", getString(StringIds.app_id));
        extras.put("orderType", "10");
        // Parsing and re-printing normalises the id, e.g. "007" becomes "7". A null or non-numeric
        // id throws NumberFormatException.
        extras.put("userId", String.valueOf(Integer.parseInt(userId)));

        payParam = new MLPayParam();
        payParam.setSubject(getString(StringIds.activity_fill_money_order_subject));
        payParam.setBillNum(mBillNum);
        payParam.setTotalFee(mAmount);
        payParam.setExtras(extras);

        // Pay types 3 and 2 set WECHAT_APP and ALIPAY_APP and pay at once; 5 sets UNION_APP and
        // goes through the permission check. Any other value sets no channel and starts no
        // payment.
        if (payChannelAdapter.getSelectedPayType() == 3) {  //微信支付
            payParam.setChannel(Channel.WECHAT_APP);
            doPay(payParam);
        } else if (payChannelAdapter.getSelectedPayType() == 2) { //支付宝
            payParam.setChannel(Channel.ALIPAY_APP);
            doPay(payParam);
        } else if (payChannelAdapter.getSelectedPayType() == 5) { //银联
            payParam.setChannel(Channel.UNION_APP);
            checkPermissionThenPay();
        }
    }

    /**
     * Without the permission, if a rationale should be shown, only a toast appears and nothing is
     * requested. Otherwise the system is asked with code 10, and payment continues in
     * onRequestPermissionsResult.
     */
    private void checkPermissionThenPay() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                ToastUtils.show(this, StringIds.activity_pay_permission_required);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                        10);
            }
        } else {
            doPay(payParam);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.maccount_activity_fill_money);

        // The layout must be set before initAll, since every view lookup depends on it.
        initAll();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, java.lang.String[] permissions
            , int[] grantResults) {
        switch (requestCode) {
            case 10:
                // An empty result array, which Android delivers when the request is interrupted,
                // counts as denied and only shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    doPay(payParam);
                } else {
                    ToastUtils.show(this, StringIds.activity_pay_permission_required);
                }
                break;
        }
    }
}
