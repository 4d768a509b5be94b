/*
 * Opens AddCardActivity for a result with request code 10, which comes back to MyCardActivity's
 * onActivityResult when adding finishes.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.view.View;

class MyCardAddListener implements View.OnClickListener {
    final MyCardActivity activity;

    MyCardAddListener(MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, AddCardActivity.class);
        this.activity.startActivityForResult(intent, 10);
    }
}
