package com.ixdelin.mobile.module.common.services;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.ixdelin.mobile.module.common.R;
import com.ixdelin.mobile.module.common.models.AppUpdateBean;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

/**
 * Downloads a new app version. Screens bind to it and call startDownload; the system's download
 * manager fetches the APK and its notification opens it when done.
 */
public class DownloadService extends Service {
    private final DownloadServiceBinder binder = new DownloadServiceBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void startDownload(AppUpdateBean appUpdate) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(ImageUrlUtil.getImageUrl(appUpdate.downloads.apk_url)));
        request.setTitle(getString(R.string.app_update_title));
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
        ToastUtils.show(this, R.string.app_update_download_begin);
    }
}
