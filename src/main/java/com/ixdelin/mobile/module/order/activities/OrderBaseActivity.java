/*
 * Base activity that OrderDetailActivity extends; its onCreate only delegates to
 * AppCompatActivity.
 */
package com.ixdelin.mobile.module.order.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class OrderBaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


}
