/*
 * Shows the signature editor with the caller's text already in the input. The toolbar action goes
 * to SignatureCancelListener and the save button to SignatureConfirmListener; both receive this
 * activity and reach signatureInput through it.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.widget.EditText;

import com.ixdelin.mobile.module.account.R;

/**
 * Edits the signature given in "INTENT_KEY_SIGNATURE" and returns it under the same key.
 */
public class SignatureActivity extends BaseActivity {
    EditText signatureInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_signature);

        initToolbar(R.string.activity_signature_title, new SignatureCancelListener(this));
        signatureInput = (EditText) findViewById(R.id.signature_input);
        signatureInput.setText(getIntent().getStringExtra("INTENT_KEY_SIGNATURE"));
        findViewById(R.id.signature_save).setOnClickListener(new SignatureConfirmListener(this));
    }
}
