/*
 * Button handler for a permission rationale dialog that requests the one stored permission with
 * the stored request code.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class PermissionRationaleListener implements DialogInterface.OnClickListener {
    final UserInfoActivity activity;
    final String permission;
    final int requestCode;

    PermissionRationaleListener(UserInfoActivity activity, String permission, int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The request code comes back in the activity's permission result callback, which lets it
        // match this request.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
