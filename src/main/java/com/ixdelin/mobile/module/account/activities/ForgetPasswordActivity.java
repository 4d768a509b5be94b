package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.ixdelin.mobile.module.account.R;

/**
 * Asks for the phone of a forgotten password and has a code sent to it; ResetPasswordActivity
 * (request 44) sets the new password, and this screen closes after it.
 */
public class ForgetPasswordActivity extends BaseActivity {
    TextInputLayout phoneLayout;
    View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_forget_password);

        initToolbar(R.string.activity_forget_password_title, new ForgetPasswordFinishListener(this));
        phoneLayout = (TextInputLayout) findViewById(R.id.forget_phone);
        loadingView = findViewById(R.id.forget_progress);
        findViewById(R.id.forget_submit).setOnClickListener(new ForgetPasswordClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 44 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
