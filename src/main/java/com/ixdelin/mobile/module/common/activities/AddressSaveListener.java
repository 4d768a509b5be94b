/*
 * Forwards the confirm button's click to AddAddressActivity.save, which does all the checking and
 * saving.
 */
package com.ixdelin.mobile.module.common.activities;

import android.view.View;

class AddressSaveListener implements View.OnClickListener {
    final AddAddressActivity activity;

    AddressSaveListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.save();
    }
}
