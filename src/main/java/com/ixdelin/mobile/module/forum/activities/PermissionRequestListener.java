/*
 * Dialog button handler that asks the system for one permission. The result comes back to the
 * activity's permission callback under the stored request code.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class PermissionRequestListener implements android.content.DialogInterface.OnClickListener {

    final SendPostActivity activity;
    final String permission;
    final int requestCode;

    PermissionRequestListener(SendPostActivity activity, String permission, int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The request code lets the activity tell this request apart from its other permission
        // requests.
        ActivityCompat.requestPermissions(activity, new String[] {
                permission
        }, requestCode);
    }
}
