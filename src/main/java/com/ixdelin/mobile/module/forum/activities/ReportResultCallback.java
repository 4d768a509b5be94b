/*
 * Reacts to a finished report by running the detail screen's reportSuccessRunnable on its handler
 * 2000 ms later; the start event is ignored.
 */
package com.ixdelin.mobile.module.forum.activities;

import com.ixdelin.mobile.module.common.utils.ViewCallback;

class ReportResultCallback implements ViewCallback {
    final PostDetailActivity activity;

    ReportResultCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResult(String result) {
        activity.handler.postDelayed(activity.reportSuccessRunnable, 2000);
    }
}
