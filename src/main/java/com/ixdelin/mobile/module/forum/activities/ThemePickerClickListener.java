package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

import com.ixdelin.mobile.module.forum.R;

class ThemePickerClickListener implements android.view.View.OnClickListener {

    final SendPostActivity activity;
    final String themeNames[];

    ThemePickerClickListener(SendPostActivity sendpostactivity, String as[]) {
        activity = sendpostactivity;
        themeNames = as;
    }

    /**
     * Passes the theme names, the current selectedThemeIndex and ThemePickerDialogListener, which
     * handles the pick.
     */
    public void onClick(View view) {
        (new android.support.v7.app.AlertDialog.Builder(activity)).setSingleChoiceItems(themeNames, activity.selectedThemeIndex, new ThemePickerDialogListener(this)).setNegativeButton(R.string.dialog_cancel, null).show();
    }
}
