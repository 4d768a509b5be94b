package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.common.utils.UserManager;

/**
 * Sends a code to a phone and checks it. First pass: the user's own phone; a right code leads to
 * NewPhoneActivity. Second pass, with "intent_key_new_phone_no": the new phone, which is then
 * bound to the user (bind type "phone", the first pass's code as bind id). A bind closes the
 * screens of the change with RESULT_OK.
 */
public class ChangePhoneCodeReceiveActivity extends BaseActivity {
    Button sendCodeButton;
    CountDownTimer countDownTimer;
    TextInputLayout codeInputLayout;
    View progressBar;
    String phone;
    String bindId;
    String bindType;

    final void sendCode() {
        AccountApi.getInstance().sendPhoneCode(phone, new CodeSendCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_change_phone_code);

        String newPhone = getIntent().getStringExtra("intent_key_new_phone_no");
        if (newPhone != null) {
            phone = newPhone;
            bindType = "phone";
            bindId = getIntent().getStringExtra("intent_key_verify_code");
        } else {
            phone = UserManager.getInstance().getUserJson(this).optString("phone");
        }
        initToolbar(R.string.activity_change_phone_title, new ChangePhoneCodeBackListener(this));
        ((TextView) findViewById(R.id.change_phone_code_phone)).setText(phone);
        codeInputLayout = (TextInputLayout) findViewById(R.id.change_phone_code);
        sendCodeButton = (Button) findViewById(R.id.change_phone_code_send);
        progressBar = findViewById(R.id.change_phone_code_progress);
        countDownTimer = new CodeCountDownTimer(this, 60000, 1000);
        sendCodeButton.setOnClickListener(new ResendCodeListener(this));
        findViewById(R.id.change_phone_code_submit).setOnClickListener(new VerifyCodeClickListener(this));

        sendCode();
        countDownTimer.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 44 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }
}
