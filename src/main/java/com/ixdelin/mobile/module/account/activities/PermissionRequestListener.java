/*
 * When the user confirms a permission dialog, requests the single permission given at
 * construction. The result returns to RequireInfoActivity under the stored request code.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

/**
 * 权限请求监听器
 */

class PermissionRequestListener implements DialogInterface.OnClickListener {

    private final RequireInfoActivity activity;
    private final String permission;
    private final int requestCode;

    PermissionRequestListener(RequireInfoActivity activity, String permission, int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity,
                new String[]{permission}, requestCode);
    }
}
