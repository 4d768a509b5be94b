/*
 * Hosts the registration form and shares its views and state with the listener and callback
 * classes in this package. Sending a code goes RegisterSendCodeListener, then sendVerifyCode,
 * which starts the 60-second countdown and sends the request; RegisterCodeCallback stops the
 * countdown on failure. The attributes come back from RequireInfoActivity as JSON text in
 * customAttr, and the agreement text is requested once at creation.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ixdelin.mobile.module.account.IntegerIds;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.AccountApi;

import org.json.JSONObject;

/**
 * Registration with phone, SMS code and password, plus the shop's profile attributes filled in on
 * RequireInfoActivity. When the shop audits new users (register_audit is 1) the same form sends an
 * application instead and no user is signed in.
 */
public class RegisterActivity extends BaseActivity {
    TextInputLayout phoneLayout;
    TextInputLayout passwordLayout;
    TextInputLayout codeLayout;
    ImageView passwordToggleIcon;
    Button verifyCodeButton;
    /**
     * Built once in initViews and cancelled in onDestroy.
     */
    CountDownTimer verifyTimer;
    View progressView;
    JSONObject params = new JSONObject();
    /**
     * Null until RequireInfoActivity returns RESULT_OK; a later return replaces the earlier text.
     */
    String customAttr;
    String agreementText;
    /**
     * Read once in onCreate from the register_audit integer resource.
     */
    boolean applyMode;
    /**
     * How the user registers: 1, by phone, is the only way this screen offers.
     */
    int registerType = 1;

    private void initViews() {
        initToolbar(R.string.activity_register_title, new RegisterBackListener(this));
        phoneLayout = (TextInputLayout) findViewById(R.id.register_phone);
        passwordLayout = (TextInputLayout) findViewById(R.id.register_password);
        codeLayout = (TextInputLayout) findViewById(R.id.register_code);
        passwordToggleIcon = (ImageView) findViewById(R.id.register_password_toggle);
        verifyCodeButton = (Button) findViewById(R.id.register_code_button);
        progressView = findViewById(R.id.register_progress);
        // 60000 ms in all with a 1000 ms tick gives a 60-second countdown that ticks each second.
        verifyTimer = new VerifyCodeTimer(this, 60000, 1000);

        verifyCodeButton.setOnClickListener(new RegisterSendCodeListener(this));
        passwordToggleIcon.setOnClickListener(new RegisterPasswordVisibilityListener(this));
        findViewById(R.id.register_custom_attr).setOnClickListener(new RegisterCustomAttrListener(this));
        findViewById(R.id.register_agreement).setOnClickListener(new AgreementClickListener(this));
        findViewById(R.id.register_submit).setOnClickListener(new RegisterSubmitListener(this));
    }

    final void sendVerifyCode() {
        // Starting the timer first means the countdown runs while the request is in flight;
        // RegisterCodeCallback cancels it if the request fails.
        verifyTimer.start();
        // The phone is read again here, trimmed, rather than passed in by the listener that
        // validated it.
        AccountApi.getInstance().sendRegisterCode(phoneLayout.getEditText().getText().toString().trim(), new RegisterCodeCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_register);
        applyMode = getResources().getInteger(IntegerIds.register_audit) == 1;

        initViews();
        // Sent after initViews, so the views exist before AgreementCallback can be called.
        AccountApi.getInstance().getRegisterAgreement(new AgreementCallback(this));
    }

    /**
     * Request 2 returns the attributes that RequireInfoActivity collected, as JSON text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // A cancelled return keeps the earlier customAttr.
            customAttr = data.getStringExtra("intent_key_custom_attr");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, so no tick reaches this screen's views after it is
        // gone.
        verifyTimer.cancel();
        super.onDestroy();
    }
}
