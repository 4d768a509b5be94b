package com.ixdelin.mobile.module.account.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.common.CommonApiManager;
import com.ixdelin.mobile.module.common.models.AppUpdateBean;
import com.ixdelin.mobile.module.common.services.DownloadService;

/**
 * Common parent of the account screens (and of the app's home screen, for the update check). Its
 * onCreate adds nothing to the superclass.
 */
public class BaseActivity extends android.support.v7.app.AppCompatActivity {
    AppUpdateBean appUpdate;
    /** The screen's update item, disabled while a check runs; null where the screen has none. */
    View updateItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets up the layout's toolbar as the action bar, with a back arrow that runs backListener.
     */
    final void initToolbar(int titleId, View.OnClickListener backListener) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(titleId);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(backListener);
    }

    /**
     * Shows the signed-in user again once MyBalanceCallback has fetched it; screens that show the user override it.
     */
    void refreshView() {
    }

    /**
     * Asks the server for the newest version; AppUpdateCallback offers a newer one.
     */
    public final void checkAppUpdate() {
        if (updateItem != null) {
            updateItem.setEnabled(false);
        }
        CommonApiManager.getInstance().checkAppUpdate(new AppUpdateCallback(this));
    }

    final void showUpdateDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.app_update_title)
                .setMessage(String.format(getString(R.string.app_update_message_version), appUpdate.versionCode))
                .setCancelable(!appUpdate.force)
                .setPositiveButton(R.string.app_update_download, new UpdateDownloadListener(this))
                .setNegativeButton(R.string.app_update_cancel, new DialogDismissListener(this)).show();
    }

    final void startDownload() {
        bindService(new Intent(this, DownloadService.class), new DownloadServiceConnection(this), Context.BIND_AUTO_CREATE);
    }
}
