/*
 * Each click on the zone text builds a fresh dialog view and loads the province list again. The
 * wheels cascade: fillCities reads the chosen province, fills the city wheel and calls
 * fillDistricts, which reads the chosen city. cities and districts always hold what the matching
 * wheel shows, so the confirm handler can index districts with the wheel's position.
 */
package com.ixdelin.mobile.module.common.activities;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.ixdelin.mobile.module.common.R;
import com.ixdelin.mobile.module.common.utils.LocalDatabaseHelper;
import com.ixdelin.mobile.module.common.widget.wheel.WheelView;
import com.ixdelin.mobile.module.common.widget.wheel.model.CityItem;
import com.ixdelin.mobile.module.common.widget.wheel.model.DistrictItem;
import com.ixdelin.mobile.module.common.widget.wheel.model.ProvinceItem;

import java.util.List;

/**
 * The zone dialog of AddAddressActivity: province, city and district wheels, each refilled when
 * the one above turns. Confirmed, the district's code becomes the address's zone.
 */
class AddressZonePicker implements View.OnClickListener, NumberPicker.OnValueChangeListener, DialogInterface.OnClickListener {
    final AddAddressActivity activity;
    private LocalDatabaseHelper helper;
    /**
     * Kept from the click, so every refill queries the same database handle.
     */
    private SQLiteDatabase database;
    private List<ProvinceItem> provinces;
    private List<CityItem> cities;
    private List<DistrictItem> districts;
    private WheelView provinceWheel, cityWheel, districtWheel;

    AddressZonePicker(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        View view = LayoutInflater.from(activity).inflate(R.layout.mcommon_dialog_area_picker, null);
        provinceWheel = (WheelView) view.findViewById(R.id.provinceView);
        cityWheel = (WheelView) view.findViewById(R.id.cityView);
        districtWheel = (WheelView) view.findViewById(R.id.districtView);
        helper = LocalDatabaseHelper.getInstance(activity);
        database = helper.getDatabase();
        provinces = helper.getProvinces(database);
        provinceWheel.setItems(provinces);
        // Filled before the listeners are attached, so the first city and district lists come from
        // the item each wheel starts on, not from a change event.
        fillCities();
        provinceWheel.setOnValueChangedListener(this);
        // The district wheel gets no listener: turning it changes no other wheel, and its position
        // is read only on confirm.
        cityWheel.setOnValueChangedListener(this);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.activity_add_address_province)
                .setView(view)
                .setPositiveButton(R.string.activity_add_address_confirm, this)
                .show();
    }

    private void fillCities() {
        cities = helper.getCities(database, provinces.get(provinceWheel.getCurrentItem()).zoneCode);
        cityWheel.setItems(cities);
        fillDistricts();
    }

    private void fillDistricts() {
        districts = helper.getDistricts(database, cities.get(cityWheel.getCurrentItem()).zoneCode);
        districtWheel.setItems(districts);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Any picker other than the province wheel is the city wheel, the only other one listened
        // to.
        if (picker == provinceWheel) {
            fillCities();
        } else {
            fillDistricts();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The zone model holds zoneCode as a string. It is parsed here into the int that setZone
        // and Address keep, e.g. "110101" becomes 110101.
        activity.setZone(Integer.parseInt(districts.get(districtWheel.getCurrentItem()).zoneCode));
    }
}
