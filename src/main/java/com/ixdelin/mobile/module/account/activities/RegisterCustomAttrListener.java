/*
 * Opens the attribute form from registration; request code 2 must match
 * RegisterActivity.onActivityResult, which stores the returned JSON text in customAttr.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.view.View;

/**
 * Opens RequireInfoActivity for the profile attributes (request 2).
 */
class RegisterCustomAttrListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterCustomAttrListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, RequireInfoActivity.class), 2);
    }
}
