/*
 * Handles the server's check on a new phone number. A count of zero lets the change go on:
 * ChangePhoneCodeReceiveActivity opens with the verify code and the new number. A non-zero count
 * marks the field as already registered. A null reply or an error shows an unknown-error toast.
 * progressView is hidden on each path.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

class NewPhoneCheckCallback implements ApiCallback<MaxResponse<Object>> {
    final NewPhoneSubmitListener parent;
    final String newPhone;

    NewPhoneCheckCallback(NewPhoneSubmitListener parent, String newPhone) {
        this.parent = parent;
        this.newPhone = newPhone;
    }

    @Override
    public void onSuccess(MaxResponse<Object> result) {
        if (result != null) {
            // Any count above zero, such as 1, takes the else branch and shows the user-exists
            // error.
            if (result.getCount() == 0) {
                Intent codeIntent = new Intent(this.parent.activity, ChangePhoneCodeReceiveActivity.class);
                // verifyCode is read from the activity when the reply arrives, not when the user
                // clicked.
                codeIntent.putExtra("intent_key_verify_code", this.parent.activity.verifyCode);
                codeIntent.putExtra("intent_key_new_phone_no", this.newPhone);
                // Request code 44 comes back to NewPhoneActivity's onActivityResult when the code
                // screen finishes.
                parent.activity.startActivityForResult(codeIntent, 44);
            } else {
                this.parent.activity.newPhoneLayout.setError(this.parent.activity.getString(StringIds.fragment_login_user_exist));
                this.parent.activity.newPhoneLayout.requestFocus();
            }
        } else {
            ToastUtils.show(this.parent.activity, StringIds.fragment_login_verify_unknow_error);
        }
        this.parent.activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show(this.parent.activity, StringIds.fragment_login_verify_unknow_error);
        this.parent.activity.progressView.setVisibility(View.GONE);
    }
}
