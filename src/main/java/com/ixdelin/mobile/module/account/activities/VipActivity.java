package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.AccountApi;

/**
 * The membership card: the member code from the server as a QR code and a bar code. The code
 * lives a minute; it is fetched again then, or when the user asks.
 */
public class VipActivity extends BaseActivity {
    ImageView barCodeImage;
    ImageView qrCodeImage;
    boolean imageLoaded;
    View progressView;
    String vipCode;
    private TextView codeView;
    private CountDownTimer countDownTimer;

    final void refresh() {
        countDownTimer.cancel();
        AccountApi.getInstance().getMemberCode(new VipCodeCallback(this));
    }

    /**
     * Draws both codes for vipCode; the progress hides when the second one is shown.
     */
    final void loadVipInfo() {
        imageLoaded = false;
        codeView.setText(vipCode);
        new VipQrCodeTask(this).execute(vipCode);
        new VipBarcodeTask(this).execute(vipCode);
        countDownTimer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_vip);

        initToolbar(R.string.activity_vip_title, new VipCloseClickListener(this));
        qrCodeImage = (ImageView) findViewById(R.id.vip_qr_code);
        barCodeImage = (ImageView) findViewById(R.id.vip_bar_code);
        codeView = (TextView) findViewById(R.id.vip_code);
        progressView = findViewById(R.id.vip_progress);
        findViewById(R.id.vip_refresh).setOnClickListener(new VipRefreshClickListener(this));
        countDownTimer = new VipCountDownTimer(this, 60000, 1000);
        refresh();
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }
}
