/*
 * Builds the reset-password screen: it reads the phone number from the launching intent, wires the
 * toolbar back action and the submit button, and keeps the three input layouts and the progress
 * view in package fields. ResetPasswordClickListener and ResetPasswordBackListener receive this
 * activity and reach those fields through it.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.ixdelin.mobile.module.account.R;

/**
 * Sets a new password for the phone in "INTENT_KEY_RESET_PHONE" with the code sent to it.
 */
public class ResetPasswordActivity extends BaseActivity {
    TextInputLayout codeLayout;
    TextInputLayout passwordLayout;
    TextInputLayout confirmLayout;
    View progressView;
    /**
     * The phone number the code was sent to, taken from the intent extra in onCreate.
     */
    String account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_reset_password);

        account = getIntent().getStringExtra("INTENT_KEY_RESET_PHONE");
        initToolbar(R.string.activity_reset_password_title, new ResetPasswordBackListener(this));
        codeLayout = (TextInputLayout) findViewById(R.id.reset_code);
        passwordLayout = (TextInputLayout) findViewById(R.id.reset_password);
        confirmLayout = (TextInputLayout) findViewById(R.id.reset_confirm);
        progressView = findViewById(R.id.reset_progress);
        findViewById(R.id.reset_submit).setOnClickListener(new ResetPasswordClickListener(this));
    }
}
