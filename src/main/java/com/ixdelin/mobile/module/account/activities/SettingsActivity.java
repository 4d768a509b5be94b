package com.ixdelin.mobile.module.account.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.dalvomex.im.MLParrot;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.common.LoginManager;
import com.ixdelin.mobile.module.common.models.AppUpdateBean;
import com.ixdelin.mobile.module.common.services.DownloadService;
import com.ixdelin.mobile.module.common.utils.UserManager;

/**
 * Settings: check for a newer version (and download it through the download service), the about
 * screen, and signing out. Signing out closes the screen with RESULT_OK.
 */
public class SettingsActivity extends BaseActivity {
    AppUpdateBean appUpdate;
    View updateItem;

    final void showUpdateDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.app_update_title)
                .setMessage(String.format(getString(R.string.app_update_message_version), appUpdate.versionCode))
                .setCancelable(!appUpdate.force)
                .setPositiveButton(R.string.app_update_download, new UpdateDownloadListener(this))
                .setNegativeButton(R.string.app_update_cancel, new DialogDismissListener(this)).show();
    }

    final void startDownload() {
        bindService(new Intent(this, DownloadService.class), new SettingsServiceConnection(this), Context.BIND_AUTO_CREATE);
    }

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
