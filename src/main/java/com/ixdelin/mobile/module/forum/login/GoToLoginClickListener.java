/*
 * Dialog button listener that starts login through LoginGuard.startLogin. It passes the Context
 * given at construction, not the dialog that was clicked.
 */
package com.ixdelin.mobile.module.forum.login;

import android.content.Context;
import android.content.DialogInterface;

import com.ixdelin.mobile.module.common.utils.LoginGuard;

final class GoToLoginClickListener implements DialogInterface.OnClickListener {

    final Context context;

    GoToLoginClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoginGuard.startLogin(context);
    }
}
