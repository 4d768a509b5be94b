/*
 * Used by AddAddressActivity.save for both create and update. The adding flag picks where the id
 * comes from and which failure message is shown.
 */
package com.ixdelin.mobile.module.common.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.CommonApiManager;
import com.ixdelin.mobile.module.common.R;
import com.ixdelin.mobile.module.common.api.ResponseCallback;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import org.json.JSONObject;

import okhttp3.ResponseBody;

/**
 * After an address is created ({"objectId": id}) or updated, makes it the default when that box
 * is ticked, then closes the screen.
 */
class AddressSaveCallback implements ResponseCallback<ResponseBody> {
    final AddAddressActivity activity;
    final boolean adding;

    AddressSaveCallback(AddAddressActivity activity, boolean adding) {
        this.activity = activity;
        this.adding = adding;
    }

    @Override
    public void onSuccess(ResponseBody body) {
        String id;
        try {
            // A create reads the new id from the response body, while an update already has it on
            // the address. An OkHttp body can be read only once.
            id = adding ? new JSONObject(body.string()).getString("objectId") : activity.address.getId();
        } catch (Exception e) {
            // An unreadable body or one without objectId is handled like a failed request: the
            // overlay is hidden, address is reset and the error toast shows.
            onError(e);
            return;
        }
        // When the box is ticked, closing waits for AddressDefaultCallback, which calls done
        // whether or not that call succeeds.
        if (activity.defaultCheck.isChecked()) {
            CommonApiManager.getInstance().setDefaultAddress(id, new AddressDefaultCallback(activity, id));
        } else {
            activity.done();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Hiding the overlay lets the user edit the form and press save again.
        activity.progressView.setVisibility(View.GONE);
        if (adding) {
            // The next try creates the address again.
            activity.address = null;
        }
        ToastUtils.show(activity, adding ? R.string.activity_add_address_add_failed : R.string.activity_add_address_update_failed);
    }
}
