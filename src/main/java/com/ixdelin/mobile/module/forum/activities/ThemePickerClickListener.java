/*
 * Opens a single-choice dialog of the board's theme names with the current choice checked. A pick
 * is handled by ThemePickerDialogListener, and Cancel just closes the dialog.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

import com.ixdelin.mobile.module.forum.R;

class ThemePickerClickListener implements android.view.View.OnClickListener {

    final SendPostActivity activity;
    final String themeNames[];

    ThemePickerClickListener(SendPostActivity activity, String[] themeNames) {
        this.activity = activity;
        this.themeNames = themeNames;
    }

    public void onClick(View view) {
        (new android.support.v7.app.AlertDialog.Builder(activity)).setSingleChoiceItems(themeNames, activity.selectedThemeIndex, new ThemePickerDialogListener(this)).setNegativeButton(R.string.dialog_cancel, null).show();
    }
}
