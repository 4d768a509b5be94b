package com.ixdelin.mobile.module.forum.login;

import android.content.Context;
import android.support.v7.a.af;

import com.ixdelin.mobile.module.forum.R;

public class LoginPromptDialog {

    /**
     * Shows the not-logged-in prompt. It has a cancel choice that takes no action and a choice
     * that starts login with the given context.
     */
    public static void showLoginDialog(Context context) {
        new af(context, R.style.AppCompatAlertDialogStyle)
                .b(R.string.have_not_login)
                .b(R.string.activity_post_detail_cancel, new CancelClickListener())
                .a(R.string.goto_login, new GoToLoginClickListener(context))
                .b()
                .show();
    }
}
