/*
 * Opens the edit screen for one address row: onClick puts the Address at the stored position into
 * the intent as a Serializable extra and starts AddAddressActivity for a result with request code
 * 11. The adapter's context must be an Activity, or the cast fails.
 */
package com.ixdelin.mobile.module.common.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.common.activities.AddAddressActivity;

import java.io.Serializable;

class AddressEditClickListener implements View.OnClickListener {
    final AddressAdapter adapter;
    final int position;

    AddressEditClickListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddAddressActivity.class);
        intent.putExtra("intent_address_key", (Serializable) adapter.addresses.get(position));
        ((Activity) adapter.context).startActivityForResult(intent, 11);
    }
}
