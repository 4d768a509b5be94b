/*
 * Used as the confirm button of a rationale dialog. Any permission and request code can be passed,
 * and both reach ActivityCompat unchanged.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

/**
 * Dialog button that requests the single given permission. The outcome reaches the activity under
 * requestCode.
 */
class AfterSalePermissionRequestListener implements DialogInterface.OnClickListener {
    final AfterSaleApplyDetailActivity activity;
    final String permission;
    final int requestCode;

    AfterSalePermissionRequestListener(AfterSaleApplyDetailActivity activity, String permission, int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The request is made for the activity, so the result arrives in its
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
