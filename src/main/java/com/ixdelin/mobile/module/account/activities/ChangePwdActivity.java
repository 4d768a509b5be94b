/*
 * Sets up the password-change form. Its input layouts, progress view and user id are
 * package-visible for ChangePwdSubmitListener, which does the check and the request.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.common.utils.UserManager;

/**
 * Changes the signed-in user's password: old one, new one and its confirmation.
 */
public class ChangePwdActivity extends BaseActivity {
    TextInputLayout oldPasswordLayout;
    TextInputLayout newPasswordLayout;
    TextInputLayout confirmPasswordLayout;
    View progressBar;
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_change_pwd);

        // The user id is read once, at creation, and is not read again while the screen is open.
        userId = UserManager.getInstance().getUserId(this);
        initToolbar(R.string.activity_change_pwd_title, new ChangePwdFinishListener(this));
        oldPasswordLayout = (TextInputLayout) findViewById(R.id.change_pwd_old);
        newPasswordLayout = (TextInputLayout) findViewById(R.id.change_pwd_new);
        confirmPasswordLayout = (TextInputLayout) findViewById(R.id.change_pwd_confirm);
        progressBar = findViewById(R.id.change_pwd_progress);
        // Only this listener acts on the fields; the activity itself never reads them.
        findViewById(R.id.change_pwd_submit).setOnClickListener(new ChangePwdSubmitListener(this));
    }
}
