/*
 * Click listener that ends its MyFollowActivity through finish() whenever the view it is set on is
 * clicked.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

class MyFollowCloseClickListener implements View.OnClickListener {
    final MyFollowActivity activity;

    MyFollowCloseClickListener(MyFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
