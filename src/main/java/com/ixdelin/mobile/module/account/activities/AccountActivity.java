package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.fragments.AccountFragment;

/**
 * The account module opened as a screen of its own: it hosts the account page and closes when
 * the page asks for it (after signing out).
 */
public class AccountActivity extends BaseActivity {

    /**
     * Puts the account page in place; it runs after onCreate, from the message queue.
     */
    final void loadAccount() {
        AccountFragment fragment = new AccountFragment();
        fragment.setRefreshable(new AccountFinishListener(this));
        getSupportFragmentManager().beginTransaction().replace(R.id.account_container, fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_account);

        initToolbar(R.string.module_account_name, new AccountCloseClickListener(this));
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
        if (savedInstanceState == null) {
            new Handler().post(new AccountLoadRunnable(this));
        }
    }
}
