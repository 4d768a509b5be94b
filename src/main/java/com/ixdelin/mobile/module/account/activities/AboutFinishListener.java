/*
 * Click listener that finishes the AboutActivity it holds on any click, closing that screen.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class AboutFinishListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutFinishListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
