/*
 * Cancel handler that finishes the signature screen without setting a result or returning the
 * edited text.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class SignatureCancelListener implements View.OnClickListener {

    final SignatureActivity activity;

    SignatureCancelListener(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
