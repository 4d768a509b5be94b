/*
 * Opens WebViewActivity to show the registration agreement, passing the text AgreementCallback
 * stored on RegisterActivity and a title string as extras.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.common.activities.WebViewActivity;

/**
 * 注册同意协议监听器
 */

class AgreementClickListener implements View.OnClickListener {

    private final RegisterActivity activity;

    AgreementClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // Passes whatever agreementText holds at click time; nothing here waits for
        // AgreementCallback.
        intent.putExtra("intent_key_content", activity.agreementText);
        intent.putExtra("intent_key_title", activity.getString(R.string.fragment_login_register_title));
        activity.startActivity(intent);
    }
}
