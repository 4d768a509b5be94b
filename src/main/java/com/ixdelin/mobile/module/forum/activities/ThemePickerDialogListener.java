/*
 * Applies a theme choice. It stores the index so the next dialog opens with it checked, shows the
 * theme name, and makes the chosen theme's id the post's only theme id.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.DialogInterface;

import java.util.ArrayList;

class ThemePickerDialogListener implements android.content.DialogInterface.OnClickListener {
    final ThemePickerClickListener owner;

    ThemePickerDialogListener(ThemePickerClickListener owner) {
        this.owner = owner;
    }

    /**
     * which indexes both themeNames and board.getThemes(), so both must be in the same order.
     */
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.selectedThemeIndex = which;
        owner.activity.themeText.setText(owner.themeNames[which]);
        // Creates the list on demand so the clear and add below never run on null.
        if (owner.activity.post.getThemeIds() == null) {
            owner.activity.post.setThemeIds(new ArrayList());
        }
        // Clearing first keeps a single theme id even after several picks.
        owner.activity.post.getThemeIds().clear();
        owner.activity.post.getThemeIds().add(owner.activity.board.getThemes().get(which).getObjectId());
        // Closes the dialog once the choice is stored.
        dialog.dismiss();
    }
}
