/*
 * Builds and shows an AlertDialog in one call. The dialog has the not-logged-in message, a cancel
 * button that only closes it, and a login button. The login button passes the given Context to
 * LoginGuard.startLogin through GoToLoginClickListener.
 */
package com.ixdelin.mobile.module.forum.login;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.ixdelin.mobile.module.forum.R;

public class LoginPromptDialog {

    public static void showLoginDialog(Context context) {
        new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
                .setMessage(R.string.have_not_login)
                .setNegativeButton(R.string.activity_post_detail_cancel, new CancelClickListener())
                .setPositiveButton(R.string.goto_login, new GoToLoginClickListener(context))
                .create()
                .show();
    }
}
