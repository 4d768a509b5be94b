package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixdelin.mobile.module.account.R;

/**
 * Common parent of the account screens. Its onCreate adds nothing to the superclass.
 */
public class BaseActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets up the layout's toolbar as the action bar, with a back arrow that runs backListener.
     */
    final void initToolbar(int titleId, View.OnClickListener backListener) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(titleId);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(backListener);
    }

    /**
     * Shows the signed-in user again once MyBalanceCallback has fetched it; screens that show the user override it.
     */
    void refreshView() {
    }
}
