/*
 * Second step of changing the phone number: it keeps the code that verified the old number and the
 * old number itself, and NewPhoneSubmitListener handles the submit. A RESULT_OK from request 44 is
 * passed on to this screen's caller, so both screens close together.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.common.utils.UserManager;

/**
 * Takes the new phone once the old one's code ("intent_key_verify_code") was right; a free number
 * gets its own code on ChangePhoneCodeReceiveActivity (request 44).
 */
public class NewPhoneActivity extends BaseActivity {
    TextInputLayout newPhoneLayout;
    View progressView;
    /**
     * Null when the intent carries no "intent_key_verify_code" extra.
     */
    String verifyCode;
    String oldPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_new_phone);

        verifyCode = getIntent().getStringExtra("intent_key_verify_code");
        // Read once from the stored user at creation, before the submit listener is given it.
        oldPhone = UserManager.getInstance().getUserJson(this).optString("phone");
        initToolbar(R.string.activity_new_phone_title, new NewPhoneBackListener(this));
        newPhoneLayout = (TextInputLayout) findViewById(R.id.new_phone);
        progressView = findViewById(R.id.new_phone_progress);
        findViewById(R.id.new_phone_submit).setOnClickListener(new NewPhoneSubmitListener(this, oldPhone));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result leaves this screen open for another try.
        if (requestCode == 44 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
