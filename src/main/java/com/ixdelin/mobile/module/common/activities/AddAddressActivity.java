/*
 * onCreate wires the form: the zone text opens AddressZonePicker, which reports back through
 * setZone, and the confirm button calls save. save checks the fields, copies them into address
 * (creating one when adding), shows the progress overlay and hands off to CommonApiManager.
 * AddressSaveCallback may then set the default, and it finally calls done. The listeners and
 * callbacks reach the package-private fields and methods directly, so address, zoneCode,
 * defaultCheck and progressView are state shared with them.
 */
package com.ixdelin.mobile.module.common.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.CommonApiManager;
import com.ixdelin.mobile.module.common.R;
import com.ixdelin.mobile.module.common.models.Address;
import com.ixdelin.mobile.module.common.utils.LocalDatabaseHelper;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.common.utils.ValidationUtils;

/**
 * Adds an address, or edits the one in "intent_address_key": name, phone, zone (picked on the
 * province/city/district wheels), street, and whether it is the default. Ends with RESULT_OK once
 * saved.
 */
public class AddAddressActivity extends AppCompatActivity {
    /**
     * Null while adding. AddressSaveCallback sets it back to null when a create fails, so the next
     * save creates again.
     */
    Address address;
    EditText nameEdit, telEdit, streetEdit;
    TextView zoneText;
    CheckBox defaultCheck;
    View progressView;
    /**
     * 0 means no zone has been chosen yet, which save refuses.
     */
    int zoneCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcommon_activity_add_address);

        address = (Address) getIntent().getSerializableExtra("intent_address_key");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(address == null ? R.string.activity_add_address_add : R.string.activity_add_address_modify);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));

        nameEdit = (EditText) findViewById(R.id.add_address_name);
        telEdit = (EditText) findViewById(R.id.add_address_tel);
        streetEdit = (EditText) findViewById(R.id.add_address_street);
        zoneText = (TextView) findViewById(R.id.address_chose);
        defaultCheck = (CheckBox) findViewById(R.id.add_address_default);
        progressView = findViewById(R.id.add_address_progress_rl);
        zoneText.setOnClickListener(new AddressZonePicker(this));
        findViewById(R.id.add_address_confirm).setOnClickListener(new AddressSaveListener(this));

        if (address != null) {
            nameEdit.setText(address.getName());
            telEdit.setText(address.getTel());
            streetEdit.setText(address.getStreet());
            setZone(address.getZoneCode());
            // An edited address is expected to carry its id, since equals is called on it. The box
            // is ticked when that id matches the stored default.
            defaultCheck.setChecked(address.getId().equals(UserManager.getInstance().getDefaultAddressId(this)));
        }
    }

    final void setZone(int code) {
        zoneCode = code;
        LocalDatabaseHelper helper = LocalDatabaseHelper.getInstance(this);
        // The shown name comes from the local zone database, queried with the code as a string,
        // e.g. 110101 becomes "110101".
        zoneText.setText(helper.getZoneName(helper.getDatabase(), String.valueOf(code)));
    }

    /**
     * Refuses, with a toast, an empty field, a phone that is not a mobile number or a missing
     * zone; otherwise saves.
     */
    final void save() {
        String name = nameEdit.getText().toString().trim();
        String tel = telEdit.getText().toString().trim();
        String street = streetEdit.getText().toString().trim();
        // The checks run in order and only the first failure is shown: empty fields, then the
        // phone format, then the zone.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(tel) || TextUtils.isEmpty(street)) {
            ToastUtils.show(this, R.string.activity_update_address_empty);
        } else if (!ValidationUtils.isPhoneNumber(tel)) {
            ToastUtils.show(this, R.string.activity_update_address_tel_error);
        } else if (zoneCode == 0) {
            ToastUtils.show(this, R.string.activity_update_address_zone_error);
        } else {
            // adding is taken before address is filled, because afterwards address is never null
            // and the two cases could no longer be told apart.
            boolean adding = address == null;
            if (adding) {
                address = new Address();
            }
            address.setName(name);
            address.setTel(tel);
            address.setStreet(street);
            address.setZoneCode(zoneCode);
            // The overlay stays up until AddressSaveCallback either closes the screen or hides it
            // on error.
            progressView.setVisibility(View.VISIBLE);
            if (adding) {
                CommonApiManager.getInstance().addAddress(UserManager.getInstance().getUserId(this), address, new AddressSaveCallback(this, true));
            } else {
                CommonApiManager.getInstance().updateAddress(address, new AddressSaveCallback(this, false));
            }
        }
    }

    /**
     * RESULT_OK is what makes AddressActivity reload its list.
     */
    final void done() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
