/*
 * Validates the new number on the change-phone screen before asking AccountApi whether it is free.
 * It rejects, in order, an empty number, one that ValidationUtils.isPhoneNumber refuses and one
 * equal to oldPhone. Each rejection puts an error on newPhoneLayout and focuses it. A passing
 * number clears the error, hides the keyboard, shows progressView and sends the check, which
 * NewPhoneCheckCallback answers.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.common.utils.ValidationUtils;

class NewPhoneSubmitListener implements View.OnClickListener {
    final NewPhoneActivity activity;
    /**
     * Current number, given at construction; this class uses it for the same-number check.
     */
    final String oldPhone;

    NewPhoneSubmitListener(NewPhoneActivity activity, String oldPhone) {
        this.activity = activity;
        this.oldPhone = oldPhone;
    }

    @Override
    public void onClick(View v) {
        // Not trimmed, so a trailing space makes the text differ from oldPhone and reaches the
        // validator as typed.
        String mPhone = this.activity.newPhoneLayout.getEditText().getText().toString();

        if (TextUtils.isEmpty(mPhone)) {
            this.activity.newPhoneLayout.setError(this.activity.getString(StringIds.fragment_login_tel_empty_error));
            this.activity.newPhoneLayout.requestFocus();
        } else if (!ValidationUtils.isPhoneNumber(mPhone)) {
            this.activity.newPhoneLayout.setError(this.activity.getString(StringIds.fragment_login_tel_invalid_error));
            this.activity.newPhoneLayout.requestFocus();
        } else if (mPhone.equals(oldPhone)) {
            this.activity.newPhoneLayout.setError(this.activity.getString(StringIds.activity_new_phone_no_same_error));
            this.activity.newPhoneLayout.requestFocus();
        } else {
            this.activity.newPhoneLayout.setErrorEnabled(false);
            this.activity.newPhoneLayout.setError("");

            View view = this.activity.getCurrentFocus();
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            this.activity.progressView.setVisibility(View.VISIBLE);
            // The old number sent is the activity's oldPhone field, while the comparison above
            // used this listener's copy.
            AccountApi.getInstance().checkNewPhone(this.activity.oldPhone, mPhone, new NewPhoneCheckCallback(this, mPhone));
        }
    }
}
