/*
 * Reports the result of sending feedback. On success it clears the activity's input so the same
 * text is not sent twice.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import okhttp3.ResponseBody;

/**
 * Clears the feedback form once it was sent.
 */
class AboutFeedbackCallback implements ApiCallback<ResponseBody> {
    final AboutActivity activity;

    AboutFeedbackCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody body) {
        // Works directly on the activity's contentInput field, so the activity must have finished
        // onCreate before the response comes.
        activity.contentInput.setText("");
        ToastUtils.show(activity, R.string.activity_about_feedback_sent);
    }

    @Override
    public void onFailure(Throwable e) {
        // The input is left as it was on failure, so the user can send it again.
        ToastUtils.show(activity, R.string.activity_about_feedback_failed);
    }
}
