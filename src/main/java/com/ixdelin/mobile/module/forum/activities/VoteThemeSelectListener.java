/*
 * Applies a theme picked in the dialog. It records its position, shows its name, and makes the
 * vote's theme id list hold only that theme's id.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.DialogInterface;

import java.util.ArrayList;

class VoteThemeSelectListener implements DialogInterface.OnClickListener {

    final VoteThemeClickListener parent;

    VoteThemeSelectListener(VoteThemeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.selectedThemeIndex = which;
        parent.activity.themeText.setText(parent.themeNames[which]);

        // The list is created on first use and cleared on each pick, so it never holds more than
        // the one chosen id.
        if (parent.activity.vote.getThemeIds() == null) {
            parent.activity.vote.setThemeIds(new ArrayList<String>());
        }
        parent.activity.vote.getThemeIds().clear();
        // which indexes both themeNames and board.getThemes(), so the two lists must be in the
        // same order.
        parent.activity.vote.getThemeIds().add(parent.activity.board.getThemes().get(which).getObjectId());

        dialog.dismiss();
    }
}
