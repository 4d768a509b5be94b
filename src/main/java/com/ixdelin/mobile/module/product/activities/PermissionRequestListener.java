/*
 * A dialog button handler that asks the system for one permission using the request code given at
 * construction; the answer goes to the activity's permission-result callback, and the index of the
 * pressed button is ignored.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class PermissionRequestListener implements DialogInterface.OnClickListener {

    private final OrderConfirmActivity activity;
    private final String permission;
    private final int requestCode;

    PermissionRequestListener(OrderConfirmActivity activity, String permission, int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
