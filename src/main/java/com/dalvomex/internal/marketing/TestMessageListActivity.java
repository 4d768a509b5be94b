/*
 * Hosts TestMessageFragment in a FrameLayout built in code. The activity registers itself with
 * MLMarketing as the in-app message display activity while it is resumed.
 */
package com.dalvomex.internal.marketing;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import com.dalvomex.MLMarketing;

public class TestMessageListActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout=new FrameLayout(this);
        // The container id must match the id passed to add below, or the transaction has no view
        // to place the fragment in.
        frameLayout.setId(1);
        setContentView(frameLayout);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        TestMessageFragment testMessageFragment=new TestMessageFragment();
        // The fragment is added only on first creation; after recreation the FragmentManager
        // restores it, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(1,testMessageFragment,"fragment").commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so the registration covers only the period when this activity is
        // resumed.
        MLMarketing.clearInAppMessageDisplayActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MLMarketing.setInAppMessageDisplayActivity(this);
    }
}
