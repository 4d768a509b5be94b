/*
 * Handles the result of an app update check. The server's version code is compared with the
 * installed one, and the outcome is one of three: a toast that a download has begun, the update
 * handed to the activity's update dialog, or a toast that the app is current. Both success and
 * error re-enable the activity's update item so another check can be started.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.common.api.ResponseCallback;
import com.ixdelin.mobile.module.common.utils.AppUtils;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.models.AppUpdateBean;

class AppUpdateCallback implements ResponseCallback<AppUpdateBean> {

    final BaseActivity activity;

    AppUpdateCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateBean appUpdateBean) {
        // Only a response carrying a valid APK URL is acted on; otherwise no toast is shown and
        // only the item is re-enabled.
        if (appUpdateBean != null && appUpdateBean.downloads != null && ImageUrlUtil.isValid(appUpdateBean.downloads.apk_url)) {
            int code = AppUtils.getVersionCode(activity);
            // versionCode arrives as a string: a server "12" against installed 11 counts as newer,
            // while 11 against 11 falls to the up-to-date toast.
            if (Integer.parseInt(appUpdateBean.versionCode) > code) {
                if (AppUtils.isServiceInstalled(activity, activity.getString(StringIds.app_download_services_name))) {
                    ToastUtils.show(activity, StringIds.app_update_download_begin);
                } else {
                    // When the named download service is not installed, the update is marked
                    // forced and stored on the activity before showUpdateDialog reads it.
                    appUpdateBean.force = true;
                    activity.appUpdate = appUpdateBean;
                    activity.showUpdateDialog();
                }
            } else {
                ToastUtils.show(activity, StringIds.activity_app_version_lastest);
            }
        }

        // Null-checked because the activity may not hold an update item.
        if (activity.updateItem != null) {
            activity.updateItem.setEnabled(true);
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show(activity, StringIds.activity_app_version_check_fail);
        if (activity.updateItem != null) {
            activity.updateItem.setEnabled(true);
        }
    }
}
