/*
 * Finishes MyMessageActivity when its back view is clicked.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

class MyMessageBackListener implements View.OnClickListener {
    final MyMessageActivity activity;

    MyMessageBackListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
