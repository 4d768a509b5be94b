/*
 * Closes the board info screen by finishing the activity when the bound view is tapped.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

class BoardInfoCloseListener implements View.OnClickListener {

    final BoardInfoActivity activity;

    BoardInfoCloseListener(BoardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
