package com.ixdelin.mobile.module.common.activities;

import com.ixdelin.mobile.module.common.R;
import com.ixdelin.mobile.module.common.api.ResponseCallback;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;

import okhttp3.ResponseBody;

/**
 * The server made the address the user's default: the stored user learns it too. The address is
 * saved either way, so the screen closes either way.
 */
class AddressDefaultCallback implements ResponseCallback<ResponseBody> {
    final AddAddressActivity activity;
    final String addressId;

    AddressDefaultCallback(AddAddressActivity activity, String addressId) {
        this.activity = activity;
        this.addressId = addressId;
    }

    @Override
    public void onSuccess(ResponseBody body) {
        UserManager.getInstance().updateUserField(activity, "defaultAddressId", addressId);
        activity.done();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show(activity, R.string.activity_add_address_set_default_failed);
        activity.done();
    }
}
