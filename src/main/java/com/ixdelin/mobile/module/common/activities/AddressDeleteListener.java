/*
 * One listener per screen serves both the long press and the dialog's confirm button, passing the
 * chosen address between them through a field.
 */
package com.ixdelin.mobile.module.common.activities;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.ixdelin.mobile.module.common.CommonApiManager;
import com.ixdelin.mobile.module.common.R;
import com.ixdelin.mobile.module.common.models.Address;

/**
 * A long press asks whether to delete the address; confirmed, it is deleted on the server and
 * then dropped from the list.
 */
class AddressDeleteListener implements AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener {
    final AddressActivity activity;
    /**
     * Set at each long press and read when Confirm is tapped, so it always names the row of the
     * latest dialog.
     */
    private Address address;

    AddressDeleteListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        address = activity.addresses.get(position);
        new AlertDialog.Builder(activity)
                .setMessage(R.string.address_del_dialog_message)
                .setPositiveButton(R.string.address_del_dialog_confirm, this)
                .setNegativeButton(R.string.address_del_dialog_cancel, null)
                .show();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel has a null listener, so this runs only for Confirm.
        CommonApiManager.getInstance().deleteAddress(address.getId(), new AddressDeleteCallback(activity, address));
    }
}
