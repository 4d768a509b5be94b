/*
 * onCreate shows the price and a list of channels, and PayTypeClickListener and PayConfirmListener
 * drive the adapter's selection and pay. pay fills payParam from the intent extras, maps the
 * selected pay type to a channel and calls doPay. For UnionPay without the phone-state permission
 * it requests the permission first, and onRequestPermissionsResult calls doPay once it is granted.
 * payParam is kept in a field so that this resumed path pays with the same parameters.
 * PayResultCallback receives the outcome.
 */
package com.ixdelin.mobile.module.common.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvomex.MLPayManager;
import com.dalvomex.MLPayParam;
import com.ixdelin.mobile.module.common.R;
import com.ixdelin.mobile.module.common.adapter.PayTypeAdapter;
import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order through MLPayManager on the channel picked: extras "order_id" (the bill number),
 * "order_price" (long, cents), "order_subject" and "payType" (0 shop order, 1 reserve order).
 * Ends with RESULT_OK when paid; unpaid, the screen closes with a toast and no result.
 */
public class PayActivity extends AppCompatActivity {
    PayTypeAdapter payTypeAdapter;
    /**
     * Built anew on each pay and read by doPay, including when doPay is called from the permission
     * result.
     */
    private MLPayParam payParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcommon_activity_pay);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_pay_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));

        ((TextView) findViewById(R.id.pay_money)).setText(String.format(getString(R.string.activity_pay_price),
                DisplayUtils.formatPrice(getIntent().getLongExtra("order_price", 0))));
        ListView listView = (ListView) findViewById(R.id.pay_list_view);
        payTypeAdapter = new PayTypeAdapter(this);
        listView.setAdapter(payTypeAdapter);
        listView.setOnItemClickListener(new PayTypeClickListener(this));
        findViewById(R.id.pay_button).setOnClickListener(new PayConfirmListener(this));
    }

    final void pay() {
        payParam = new MLPayParam();
        payParam.setBillNum(getIntent().getStringExtra("order_id"));
        payParam.setSubject(getIntent().getStringExtra("order_subject"));
        // The fee is in cents and cast to int, e.g. 1999 is 19.99. When the extra is absent, the
        // default 0 applies.
        payParam.setTotalFee((int) getIntent().getLongExtra("order_price", 0));
        Map<String, String> extras = new HashMap<>();
        extras.put("appid", getString(R.string.app_id));
        // payType goes out as text, e.g. 1 becomes "1".
        extras.put("orderType", String.valueOf(getIntent().getIntExtra("payType", 0)));
        extras.put("userId", UserManager.getInstance().getUserId(this));
        payParam.setExtras(extras);

        // Only 2, 3 and 5 map to a channel; any other value makes the click do nothing.
        int payType = payTypeAdapter.getSelectedPayType();
        if (payType == 2) {
            payParam.setChannel(MLPayParam.Channel.ALIPAY_APP);
            doPay();
        } else if (payType == 3) {
            payParam.setChannel(MLPayParam.Channel.WECHAT_APP);
            doPay();
        } else if (payType == 5) {
            // UnionPay reads the phone state, so it waits for that permission.
            payParam.setChannel(MLPayParam.Channel.UNION_APP);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                doPay();
            } else {
                // Request code 10 is matched again in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 10);
            }
        }
    }

    private void doPay() {
        // The activity is passed as the host, and the result comes back through PayResultCallback.
        MLPayManager.doPayInBackground(this, payParam, new PayResultCallback(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, as when the request is interrupted, falls to the denied branch
        // and shows the toast.
        if (requestCode == 10 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            doPay();
        } else if (requestCode == 10) {
            ToastUtils.show(this, R.string.activity_pay_permission_required);
        }
    }
}
