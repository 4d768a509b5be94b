/*
 * Confirm handler for the nickname dialog: it shows progress, copies the typed text into the
 * activity's user, clears the box, and submits the profile.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

class NicknameConfirmListener implements DialogInterface.OnClickListener {

    final UserInfoActivity activity;
    final EditText input;

    NicknameConfirmListener(UserInfoActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.progressView.setVisibility(View.VISIBLE);
        activity.user.setNickname(input.getText().toString());
        // Clearing the box leaves it empty if the dialog is shown again.
        input.setText("");
        activity.submitUserInfo();
    }
}
