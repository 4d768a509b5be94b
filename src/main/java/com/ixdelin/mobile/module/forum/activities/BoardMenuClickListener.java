/*
 * Opens the board screen's menu by calling showMenu when the bound view is tapped.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

class BoardMenuClickListener implements View.OnClickListener {

    final BoardActivity activity;

    BoardMenuClickListener(BoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMenu();
    }
}
