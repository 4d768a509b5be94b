/*
 * Opens the signature editor with the user's current signature under "INTENT_KEY_SIGNATURE", the
 * same key the editor's confirm button uses for its reply.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.view.View;

class SignatureEditListener implements View.OnClickListener {

    final UserInfoActivity activity;

    SignatureEditListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SignatureActivity.class);
        intent.putExtra("INTENT_KEY_SIGNATURE", activity.user.getSignature());
        // Request code 3 identifies this reply in the activity's result handling.
        activity.startActivityForResult(intent, 3);
    }
}
