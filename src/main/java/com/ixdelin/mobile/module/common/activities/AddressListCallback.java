/*
 * Ends a load started by AddressActivity.loadAddresses, and both paths hide the progress bar.
 * Success replaces the whole list with the server's results and redraws it; failure keeps the old
 * rows and shows a toast.
 */
package com.ixdelin.mobile.module.common.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.R;
import com.ixdelin.mobile.module.common.api.ResponseCallback;
import com.ixdelin.mobile.module.common.models.Address;
import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

class AddressListCallback implements ResponseCallback<MaxResponse<Address>> {
    final AddressActivity activity;

    AddressListCallback(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaxResponse<Address> response) {
        activity.progressBar.setVisibility(View.GONE);
        // Clearing first keeps a reload from appending copies of the rows already shown.
        activity.addresses.clear();
        activity.addresses.addAll(response.getResults());
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        activity.progressBar.setVisibility(View.GONE);
        ToastUtils.show(activity, R.string.toast_address_get_failed);
    }
}
