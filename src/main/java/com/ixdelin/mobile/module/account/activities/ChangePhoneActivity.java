/*
 * Shows the signed-in user's current phone and starts the phone change when next is pressed.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.common.utils.UserManager;

/**
 * Shows the user's phone; next starts the change: a code to this phone, then the new phone.
 */
public class ChangePhoneActivity extends BaseActivity {
    private TextView phoneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_change_phone);

        initToolbar(R.string.activity_change_phone_title, new ChangePhoneBackListener(this));
        phoneView = (TextView) findViewById(R.id.change_phone_current);
        // ChangePhoneNextListener starts the change flow.
        findViewById(R.id.change_phone_next).setOnClickListener(new ChangePhoneNextListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than onCreate, so the number shown is current again when the
        // user returns from the change screens. optString gives an empty string if the stored user
        // has no phone.
        phoneView.setText(UserManager.getInstance().getUserJson(this).optString("phone"));
    }
}
