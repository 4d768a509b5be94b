/*
 * Keeps the three area wheels in step: turning a wheel refills the wheels below it and takes the
 * names.
 */
package com.ixdelin.mobile.module.account.activities;

import android.widget.NumberPicker;

/**
 * Refills the wheels below the one turned, and takes the names now picked.
 */
class AreaWheelListener implements NumberPicker.OnValueChangeListener {
    final AfterSaleReturnActivity activity;

    AreaWheelListener(AfterSaleReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The picker is compared by reference with the activity's wheels. A province change
        // refills the cities, which in turn refills the districts and takes the names. A city
        // change starts at the districts. Any other wheel, which is the district wheel, only takes
        // the names again.
        if (picker == activity.provinceWheel) {
            activity.loadCities();
        } else if (picker == activity.cityWheel) {
            activity.loadDistricts();
        } else {
            activity.pickNames();
        }
    }
}
