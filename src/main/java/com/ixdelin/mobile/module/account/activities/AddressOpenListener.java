/*
 * Click handler for the user info screen that opens the address activity with a plain intent
 * carrying no extras.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.common.activities.AddressActivity;

class AddressOpenListener implements View.OnClickListener {

    final UserInfoActivity activity;

    AddressOpenListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No result is requested, so a change made on the address screen is not delivered back
        // here.
        Intent intent = new Intent(activity, AddressActivity.class);
        activity.startActivity(intent);
    }
}
