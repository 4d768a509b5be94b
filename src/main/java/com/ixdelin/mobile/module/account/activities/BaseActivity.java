package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;

/**
 * Common parent of the account screens. Its onCreate adds nothing to the superclass.
 */
public class BaseActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
