package com.ixdelin.mobile.module.account.activities;

import android.view.View;
import android.widget.EditText;

/**
 * Goes on from the description and photos of an after-sale application.
 */
class AfterSaleNextListener implements View.OnClickListener {
    final AfterSaleApplyDetailActivity activity;
    final EditText describe;

    AfterSaleNextListener(AfterSaleApplyDetailActivity activity, EditText describe) {
        this.activity = activity;
        this.describe = describe;
    }

    @Override
    public void onClick(View v) {
        activity.next(describe.getText().toString());
    }
}
