/*
 * Shows the address from an address fetch on the order-confirm screen and passes it on to the
 * order adapter; a failed fetch is only logged.
 */
package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.common.api.ResponseCallback;
import com.ixdelin.mobile.module.common.models.Address;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

class AddressCallback implements ResponseCallback<Address> {

    private final OrderConfirmActivity activity;

    AddressCallback(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Address address) {
        activity.address = address;
        String zoneCode = String.valueOf(address.getZoneCode());
        // Only a six-digit zone code is looked up to a region name, shown as "region-street" (e.g.
        // 310101 plus "Main St"); any other length shows the street alone.
        if (zoneCode.length() == 6) {
            activity.addressText.setText(activity.addressHelper.getRegionName(activity.appContext, zoneCode)
                    + "-" + address.getStreet());
        } else {
            activity.addressText.setText(address.getStreet());
        }
        activity.orderAdapter.setAddress(activity.address);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.log("getAddress throwable : " + e.getMessage());
    }
}
