/*
 * Runs after a server delete and keeps the screen's list in step. On success the Address taken at
 * long-press time is removed from the list and the adapter redraws. On failure the rows stay as
 * they were and a toast is shown.
 */
package com.ixdelin.mobile.module.common.activities;

import com.ixdelin.mobile.module.common.R;
import com.ixdelin.mobile.module.common.api.ResponseCallback;
import com.ixdelin.mobile.module.common.models.Address;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import okhttp3.ResponseBody;

class AddressDeleteCallback implements ResponseCallback<ResponseBody> {
    final AddressActivity activity;
    final Address address;

    AddressDeleteCallback(AddressActivity activity, Address address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onSuccess(ResponseBody body) {
        activity.addresses.remove(address);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show(activity, R.string.toast_address_del_failed);
    }
}
