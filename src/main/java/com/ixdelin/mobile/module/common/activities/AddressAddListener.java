/*
 * Opens an empty AddAddressActivity under request code 12, which AddressActivity.onActivityResult
 * watches to reload the list.
 */
package com.ixdelin.mobile.module.common.activities;

import android.content.Intent;
import android.view.View;

class AddressAddListener implements View.OnClickListener {
    final AddressActivity activity;

    AddressAddListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, AddAddressActivity.class), 12);
    }
}
