/*
 * Hosts the order list: on first creation it adds an OrderFragment to the container and posts the
 * toolbar setup to run later on the main thread.
 */
package com.ixdelin.mobile.module.order.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;

import com.ixdelin.mobile.module.order.OrderIdRes;
import com.ixdelin.mobile.module.order.OrderLayoutRes;
import com.ixdelin.mobile.module.order.OrderStringRes;
import com.ixdelin.mobile.module.order.fragments.OrderFragment;

public class OrderActivity extends OrderBaseActivity {

    final void initToolbar() {
        Toolbar toolbar = (Toolbar)findViewById(OrderIdRes.toolbar);
        toolbar.setTitle(OrderStringRes.activity_main_tab_order);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new OrderCloseListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(OrderLayoutRes.morder_activity_order);
        // On recreation the fragment manager restores the earlier fragment, so adding one only
        // when there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            OrderFragment orderFragment = new OrderFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(OrderIdRes.fragment_container, orderFragment)
                    .commit();
            // Posting queues the work on this thread's looper, so it runs after onCreate returns.
            new Handler().post(new ToolbarInitRunnable(this));
        }
    }
}
