/*
 * addresses is the one list the adapter shows and the callbacks change. AddressListCallback
 * replaces its contents and AddressDeleteCallback removes from it, each then notifying adapter.
 * loadAddresses shows the progress bar and asks CommonApiManager for the user's addresses. It runs
 * on creation and after a child screen returns RESULT_OK.
 */
package com.ixdelin.mobile.module.common.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.ixdelin.mobile.module.common.CommonApiManager;
import com.ixdelin.mobile.module.common.R;
import com.ixdelin.mobile.module.common.adapter.AddressAdapter;
import com.ixdelin.mobile.module.common.models.Address;
import com.ixdelin.mobile.module.common.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's addresses: a row's edit icon opens it in AddAddressActivity (request 11),
 * the add button opens an empty one (request 12), a long press deletes it after a confirmation.
 * The list is loaded again whenever one of those screens saved.
 */
public class AddressActivity extends AppCompatActivity {
    /**
     * final, so the adapter keeps the same list instance while the callbacks change its contents
     * in place.
     */
    final List<Address> addresses = new ArrayList<>();
    AddressAdapter adapter;
    View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcommon_activity_address);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_address_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));

        progressBar = findViewById(R.id.address_progress_bar);
        ListView listView = (ListView) findViewById(R.id.address_list);
        adapter = new AddressAdapter(this, addresses);
        listView.setAdapter(adapter);
        listView.setEmptyView(findViewById(R.id.address_empty_view));
        // The long press opens the confirm dialog; the delete callback then updates this same
        // list.
        listView.setOnItemLongClickListener(new AddressDeleteListener(this));
        findViewById(R.id.address_add_address).setOnClickListener(new AddressAddListener(this));
        loadAddresses();
    }

    final void loadAddresses() {
        progressBar.setVisibility(View.VISIBLE);
        CommonApiManager.getInstance().getAddresses(UserManager.getInstance().getUserId(this), new AddressListCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 11 and 12 cover the edit and add paths. A child closed without saving
        // returns no RESULT_OK, and the list is left as is.
        if ((requestCode == 11 || requestCode == 12) && resultCode == Activity.RESULT_OK) {
            loadAddresses();
        }
    }
}
