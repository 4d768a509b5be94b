/*
 * Lists the account security options. Each of the two rows opens its own screen, password change
 * or phone change, through an OpenActivityListener.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;

import com.ixdelin.mobile.module.account.R;

/**
 * Account security: the ways to change the password and the phone.
 */
public class AccountSecureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_account_secure);

        initToolbar(R.string.activity_account_secure_title, new AccountSecureCloseListener(this));
        // Both rows pass the same -1 as the listener's third argument.
        findViewById(R.id.secure_change_pwd).setOnClickListener(new OpenActivityListener(this, ChangePwdActivity.class, -1));
        findViewById(R.id.secure_change_phone).setOnClickListener(new OpenActivityListener(this, ChangePhoneActivity.class, -1));
    }
}
