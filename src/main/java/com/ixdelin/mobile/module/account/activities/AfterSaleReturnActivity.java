/*
 * Collects who sends the goods back (name, phone, street and area) for the after-sale application
 * passed in by intent, and leaves submitting to AfterSaleSubmitListener. The area dialog runs
 * three database lookups in a chain: loadCities reads the province wheel, fills the city wheel and
 * calls loadDistricts, which fills the district wheel and calls pickNames. AreaWheelListener
 * enters this chain at the level of the wheel that was turned. The wheels, their lists and the
 * database handle are fields shared with those listeners, so showAreaDialog must run before any
 * load method.
 */
package com.ixdelin.mobile.module.account.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.models.AfterSaleApply;
import com.ixdelin.mobile.module.common.utils.LocalDatabaseHelper;
import com.ixdelin.mobile.module.common.widget.wheel.WheelView;
import com.ixdelin.mobile.module.common.widget.wheel.model.CityItem;
import com.ixdelin.mobile.module.common.widget.wheel.model.ProvinceItem;

import java.util.List;

/**
 * Last step of an after-sale application ("after_sale_apply"): who sends the goods back and from
 * where (the area from province, city and district wheels), then the application is submitted.
 */
public class AfterSaleReturnActivity extends BaseActivity {
    AfterSaleApply afterSaleReturn;
    TextView areaText;
    EditText nameEdit;
    EditText phoneEdit;
    EditText streetEdit;
    String provinceName;
    String cityName;
    String districtName;
    /**
     * AfterSaleSubmitListener refuses to send while this is null or empty.
     */
    String zoneCode;
    /**
     * The province list holds ProvinceItem and the city list holds CityItem, as the casts in
     * loadCities and loadDistricts require; for district items only toString is used.
     */
    List provinceList;
    List cityList;
    List districtList;
    WheelView provinceWheel;
    WheelView cityWheel;
    WheelView districtWheel;
    Dialog progressDialog;
    private SQLiteDatabase database;

    /**
     * The area dialog starts at the first province; each wheel refills the ones below it.
     */
    final void showAreaDialog() {
        // Kept in a field because loadCities and loadDistricts query it again on every wheel
        // change.
        database = LocalDatabaseHelper.getInstance(this).getDatabase();
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.maccount_dialog_area);
        provinceWheel = (WheelView) dialog.findViewById(R.id.area_province);
        cityWheel = (WheelView) dialog.findViewById(R.id.area_city);
        districtWheel = (WheelView) dialog.findViewById(R.id.area_district);
        provinceList = LocalDatabaseHelper.getInstance(this).getProvinces(database);
        provinceWheel.setItems(provinceList);
        // Fills the cities, districts and names for the first province at once, so all three
        // wheels and the names are set before any wheel is turned.
        loadCities();
        // One listener serves all three wheels and tells them apart by identity.
        AreaWheelListener wheelListener = new AreaWheelListener(this);
        provinceWheel.setOnValueChangedListener(wheelListener);
        cityWheel.setOnValueChangedListener(wheelListener);
        districtWheel.setOnValueChangedListener(wheelListener);
        dialog.findViewById(R.id.area_outside).setOnTouchListener(new AfterSaleDialogTouchListener(this, dialog));
        dialog.findViewById(R.id.area_confirm).setOnClickListener(new AreaPickerConfirmListener(this, dialog));
        dialog.show();
    }

    final void loadCities() {
        // The wheel's current index is used on provinceList, so the wheel must show this same
        // list; an empty list would make get throw.
        String provinceCode = ((ProvinceItem) provinceList.get(provinceWheel.getCurrentItem())).zoneCode;
        cityList = LocalDatabaseHelper.getInstance(this).getCities(database, provinceCode);
        cityWheel.setItems(cityList);
        // Chained so the districts always belong to the city now shown.
        loadDistricts();
    }

    final void loadDistricts() {
        String cityCode = ((CityItem) cityList.get(cityWheel.getCurrentItem())).zoneCode;
        districtList = LocalDatabaseHelper.getInstance(this).getDistricts(database, cityCode);
        districtWheel.setItems(districtList);
        // Runs at the end of every chain, so the stored names always match the wheels.
        pickNames();
    }

    final void pickNames() {
        // The names are the items' toString values.
        provinceName = provinceList.get(provinceWheel.getCurrentItem()).toString();
        cityName = cityList.get(cityWheel.getCurrentItem()).toString();
        districtName = districtList.get(districtWheel.getCurrentItem()).toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_after_sale_return);

        // The same object is filled in by the submit listener with the receiver fields before it
        // is sent.
        afterSaleReturn = (AfterSaleApply) getIntent().getSerializableExtra("after_sale_apply");
        initToolbar(R.string.activity_after_sale_return_title, new AfterSaleReturnCloseListener(this));
        nameEdit = (EditText) findViewById(R.id.after_sale_return_name);
        phoneEdit = (EditText) findViewById(R.id.after_sale_return_phone);
        streetEdit = (EditText) findViewById(R.id.after_sale_return_street);
        areaText = (TextView) findViewById(R.id.after_sale_return_area);
        areaText.setOnClickListener(new AreaOpenListener(this));
        // Created once and shown by the submit listener while the request runs.
        progressDialog = new ProgressDialog(this);
        findViewById(R.id.after_sale_return_submit).setOnClickListener(new AfterSaleSubmitListener(this));
    }
}
