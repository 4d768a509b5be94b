/*
 * Starts the download of the activity's app update as soon as the download service is bound.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixdelin.mobile.module.common.services.DownloadServiceBinder;

class DownloadServiceConnection implements ServiceConnection {

    final BaseActivity activity;

    DownloadServiceConnection(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The binder is cast to DownloadServiceBinder, so this connection works only with that
     * service's local binder.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ((DownloadServiceBinder) service).getService().startDownload(activity.appUpdate);
    }

    /**
     * Nothing is done when the service disconnects.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
