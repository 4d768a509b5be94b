/*
 * Opens WebViewActivity with activity.describe as its content and ruleView's current label as its
 * title. If the rules fetch has not returned yet, the content is whatever describe held before.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.common.activities.WebViewActivity;

class MyPointsDescribeListener implements View.OnClickListener {
    final MyPointsActivity activity;

    MyPointsDescribeListener(MyPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("intent_key_content", this.activity.describe);
        intent.putExtra("intent_key_title", this.activity.ruleView.getText());
        this.activity.startActivity(intent);
    }
}
