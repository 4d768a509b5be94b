/*
 * Confirm handler for the area picker dialog. It builds a display label from the activity's chosen
 * province, city and district names and shows it in areaText. It then takes the zone code from the
 * selected wheel items, writes it to both the activity and its afterSaleReturn object, and
 * dismisses the dialog.
 */
package com.ixdelin.mobile.module.account.activities;

import android.app.Dialog;
import android.view.View;

import com.ixdelin.mobile.module.common.widget.wheel.model.DistrictItem;
import com.ixdelin.mobile.module.common.widget.wheel.model.ProvinceItem;

class AreaPickerConfirmListener implements View.OnClickListener {
    final AfterSaleReturnActivity activity;
    final Dialog dialog;

    AreaPickerConfirmListener(AfterSaleReturnActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String areaName = activity.provinceName;
        // A name equal to a higher level is left out, so province A, city A, district B gives
        // "A-B".
        if (!activity.cityName.equals(activity.provinceName)) {
            areaName += "-" + activity.cityName;
        }
        // The district is dropped if it repeats either the city or the province, so A, A, A gives
        // just "A".
        if (!activity.districtName.equals(activity.cityName) && !activity.districtName.equals(activity.provinceName)) {
            areaName += "-" + activity.districtName;
        }
        activity.areaText.setText(areaName);

        // By default the code comes from the selected district item.
        activity.zoneCode = ((DistrictItem) activity.districtList.get(activity.districtWheel.getCurrentItem())).zoneCode;
        // for the last three provinces the province's own code is used
        if (activity.provinceWheel.getCurrentItem() + 3 >= activity.provinceList.size()) {
            activity.zoneCode = ((ProvinceItem) activity.provinceList.get(activity.provinceWheel.getCurrentItem())).zoneCode;
        }

        activity.afterSaleReturn.setReceiverZoneCode(activity.zoneCode);
        dialog.dismiss();
    }
}
