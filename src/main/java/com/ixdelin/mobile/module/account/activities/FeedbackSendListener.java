/*
 * On click, sends the text in AboutActivity's content input to its emailAddress with sendContent;
 * both are read at click time.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class FeedbackSendListener implements View.OnClickListener {
    final AboutActivity activity;

    FeedbackSendListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendContent(activity.emailAddress, activity.contentInput.getText().toString());
    }
}
