package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.R;

/**
 * Sign-in screen: phone and password, or phone and an SMS code (the mode link switches). A
 * successful sign-in stores the user and closes the screen with RESULT_OK; so does a registration
 * started from here.
 */
public class LoginActivity extends BaseActivity {
    TextInputLayout phoneLayout;
    TextInputLayout passwordLayout;
    TextInputLayout codeLayout;
    Button codeButton;
    TextView modeView;
    View progressView;
    boolean codeMode;

    private void initViews() {
        initToolbar(R.string.loginPage_title, new LoginBackListener(this));
        phoneLayout = (TextInputLayout) findViewById(R.id.login_phone);
        passwordLayout = (TextInputLayout) findViewById(R.id.login_password);
        codeLayout = (TextInputLayout) findViewById(R.id.login_code);
        codeButton = (Button) findViewById(R.id.login_code_button);
        modeView = (TextView) findViewById(R.id.login_mode);
        progressView = findViewById(R.id.login_progress);

        codeButton.setOnClickListener(new LoginSendCodeListener(this));
        modeView.setOnClickListener(new LoginModeListener(this));
        findViewById(R.id.login_submit).setOnClickListener(new LoginSubmitListener(this));
        findViewById(R.id.login_register).setOnClickListener(new OpenActivityListener(this, RegisterActivity.class, 1));
        findViewById(R.id.login_forget).setOnClickListener(new OpenActivityListener(this, ForgetPasswordActivity.class, 1));
        showMode();
    }

    /**
     * Shows the password field or the code field with its button, as codeMode says.
     */
    final void showMode() {
        passwordLayout.setVisibility(codeMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.login_code_area).setVisibility(codeMode ? View.VISIBLE : View.GONE);
        modeView.setText(codeMode ? R.string.fragment_login_by_password : R.string.fragment_login_by_code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_login);

        initViews();
    }

    /**
     * Registration signs the new user in, so the sign-in is done too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
