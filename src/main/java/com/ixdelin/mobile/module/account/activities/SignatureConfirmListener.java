/*
 * Confirm handler that returns the typed signature to the caller under "INTENT_KEY_SIGNATURE" with
 * RESULT_OK, then closes the screen.
 */
package com.ixdelin.mobile.module.account.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SignatureConfirmListener implements View.OnClickListener {

    final SignatureActivity activity;

    SignatureConfirmListener(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text is returned untrimmed, so blank input comes back as an empty or whitespace
        // string.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("INTENT_KEY_SIGNATURE", activity.signatureInput.getText().toString()));
        activity.finish();
    }
}
