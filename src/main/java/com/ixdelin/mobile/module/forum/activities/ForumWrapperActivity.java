/*
 * AppCompatActivity subclass whose onCreate only calls the superclass, adding no layout or
 * behavior.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.os.Bundle;

public class ForumWrapperActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
