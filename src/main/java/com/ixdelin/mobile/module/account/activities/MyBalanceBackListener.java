/*
 * Closes the balance screen by finishing MyBalanceActivity when the back control is clicked.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class MyBalanceBackListener implements View.OnClickListener {
    final MyBalanceActivity activity;

    MyBalanceBackListener(MyBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
