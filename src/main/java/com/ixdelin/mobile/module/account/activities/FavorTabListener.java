/*
 * Switches the favourites screen to the list of the type this listener was built with.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

/**
 * Shows the favourites of one type.
 */
class FavorTabListener implements View.OnClickListener {
    final FavorActivity activity;
    final int type;

    FavorTabListener(FavorActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        activity.showType(type);
    }
}
