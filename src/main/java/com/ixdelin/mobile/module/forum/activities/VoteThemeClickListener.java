/*
 * Shows a single-choice dialog of theme names with selectedThemeIndex preselected. Picking an item
 * is handled by VoteThemeSelectListener, which reads themeNames and the activity through this
 * object. Cancel just closes the dialog.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

import com.ixdelin.mobile.module.forum.R;

class VoteThemeClickListener implements View.OnClickListener {

    final SendVoteActivity activity;
    final String[] themeNames;

    VoteThemeClickListener(SendVoteActivity activity, String[] themeNames) {
        this.activity = activity;
        this.themeNames = themeNames;
    }

    @Override
    public void onClick(View v) {
        new android.support.v7.app.AlertDialog.Builder(activity)
                .setSingleChoiceItems(themeNames, activity.selectedThemeIndex, new VoteThemeSelectListener(this))
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }
}
