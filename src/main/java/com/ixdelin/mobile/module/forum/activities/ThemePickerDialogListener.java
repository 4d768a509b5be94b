package com.ixdelin.mobile.module.forum.activities;

import android.content.DialogInterface;

import com.ixdelin.mobile.module.forum.models.BoardTheme;

import java.util.ArrayList;

class ThemePickerDialogListener implements android.content.DialogInterface.OnClickListener {
    final ThemePickerClickListener owner;

    ThemePickerDialogListener(ThemePickerClickListener owner) {
        this.owner = owner;
    }

    /**
     * i indexes both themeNames and board.getThemes(), so both must be in the same order.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        owner.activity.selectedThemeIndex = i;
        owner.activity.themeText.setText(owner.themeNames[i]);
        if (owner.activity.post.getThemeIds() == null) {
            owner.activity.post.setThemeIds(new ArrayList());
        }
        // Only one theme is kept: the list is cleared before the picked theme is added.
        owner.activity.post.getThemeIds().clear();
        owner.activity.post.getThemeIds().add(((BoardTheme) owner.activity.board.getThemes().get(i)).getObjectId());
        dialoginterface.dismiss();
    }
}
