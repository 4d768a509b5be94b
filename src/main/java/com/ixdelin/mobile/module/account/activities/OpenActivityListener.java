/*
 * Shared click handler that opens a fixed target screen from a given activity with a fixed request
 * code.
 */
package com.ixdelin.mobile.module.account.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens another account screen; a negative requestCode asks for no result.
 */
class OpenActivityListener implements View.OnClickListener {
    final Activity activity;
    final Class<?> target;
    final int requestCode;

    OpenActivityListener(Activity activity, Class<?> target, int requestCode) {
        this.activity = activity;
        this.target = target;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View v) {
        // Every open goes through startActivityForResult; with a negative code, as the balance and
        // points screens pass, Android treats it like startActivity and no result comes back.
        activity.startActivityForResult(new Intent(activity, target), requestCode);
    }
}
