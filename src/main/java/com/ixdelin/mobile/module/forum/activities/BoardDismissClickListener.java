/*
 * Closes the board screen's menu dialog when the bound view is tapped, leaving the activity itself
 * open.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

class BoardDismissClickListener implements View.OnClickListener {

    final BoardActivity activity;

    BoardDismissClickListener(BoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuDialog.dismiss();
    }
}
