package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.view.View;

import com.dalvomex.im.MLParrot;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.common.LoginManager;
import com.ixdelin.mobile.module.common.utils.UserManager;

/**
 * Settings: check for a newer version (and download it through the download service), the about
 * screen, and signing out. Signing out closes the screen with RESULT_OK.
 */
public class SettingsActivity extends BaseActivity {

    /**
     * The user is forgotten at once; a running IM client signs out too and is closed by
     * LogOutHandler.
     */
    final void logOut() {
        String userId = UserManager.getInstance().getUserId(this);
        if (MLParrot.getInstance().isInited()) {
            MLParrot.getInstance().logOut(userId, new LogOutHandler(this));
        }
        LoginManager.getInstance().setLoggedIn(false);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_settings);

        initToolbar(R.string.activity_settings_title, new SettingsCloseListener(this));
        updateItem = findViewById(R.id.settings_update);
        updateItem.setOnClickListener(new UpdateCheckListener(this));
        findViewById(R.id.settings_about).setOnClickListener(new OpenActivityListener(this, AboutActivity.class, -1));
        View logOutItem = findViewById(R.id.settings_log_out);
        logOutItem.setVisibility(UserManager.getInstance().isLogin(this) ? View.VISIBLE : View.GONE);
        logOutItem.setOnClickListener(new LogOutClickListener(this));
    }
}
