/*
 * Runnable that shows the report-success toast on PostDetailActivity when it runs.
 */
package com.ixdelin.mobile.module.forum.activities;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;

class ReportSuccessRunnable implements Runnable {

    final PostDetailActivity activity;

    ReportSuccessRunnable(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.show(activity.context,
                activity.getString(R.string.dialog_report_success));
    }
}
