/*
 * Closes the board screen by finishing its activity when the back view is clicked.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

class BoardBackListener implements View.OnClickListener {

    final BoardActivity activity;

    BoardBackListener(BoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
