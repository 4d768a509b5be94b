/*
 * Dialog button handler that starts the login flow through LoginGuard with the activity's context,
 * whatever button index is passed.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.DialogInterface;

import com.ixdelin.mobile.module.common.utils.LoginGuard;

class LoginDialogClickListener implements DialogInterface.OnClickListener {

    final ProductDetailActivity activity;

    LoginDialogClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        LoginGuard.startLogin(activity.context);
    }

}
