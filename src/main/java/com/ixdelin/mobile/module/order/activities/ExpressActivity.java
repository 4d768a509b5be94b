/*
 * Shows shipment tracking for a carrier type and tracking number passed as Intent extras. onCreate
 * reads the extras and then builds the views, which format those two values into the number and
 * vendor labels. It then shows the progress bar and starts an asynchronous query through
 * ExpressApiManager, with an ExpressInfoCallback holding this activity. The result reaches
 * showState through updateState, and showState maps the numeric state to a status string.
 */
package com.ixdelin.mobile.module.order.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdelin.mobile.module.order.OrderIdRes;
import com.ixdelin.mobile.module.order.OrderLayoutRes;
import com.ixdelin.mobile.module.order.OrderStringRes;
import com.ixdelin.mobile.module.order.api.ExpressApiManager;
import com.ixdelin.mobile.module.order.models.ExpressInfo;

public class ExpressActivity extends OrderBaseActivity {

    private Toolbar toolbar;
    private TextView statusInfo;
    private TextView vendorView;
    private TextView noView;
    RecyclerView recyclerView;

    private String type;
    private String id;
    Context context;
    ProgressBar progressBar;

    // Lets ExpressInfoCallback show the state of the loaded express info
    static void updateState(ExpressActivity activity, ExpressInfo info) {
        activity.showState(info);
    }

    /**
     * States 0 to 4 map to their status strings; any other value leaves statusInfo's text
     * unchanged.
     */
    private void showState(ExpressInfo info) {
        switch (info.getState()) {
            case 0:
                statusInfo.setText(OrderStringRes.activity_express_state_prcess);
                break;
            case 1:
                statusInfo.setText(OrderStringRes.activity_express_state_ship);
                break;
            case 2:
                statusInfo.setText(OrderStringRes.activity_express_state_issue);
                break;
            case 3:
                statusInfo.setText(OrderStringRes.activity_express_state_delived);
                break;
            case 4:
                statusInfo.setText(OrderStringRes.activity_express_state_return);
                break;
        }
    }

    private void queryExpress(String type, String postid) {
        // The singleton manager runs the lookup, and the callback is given this activity so it can
        // report back here.
        ExpressApiManager.getInstance().queryExpress(type, postid, new ExpressInfoCallback(this));
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(OrderIdRes.toolbar);
        toolbar.setTitle(getString(OrderStringRes.activity_express_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ExpressBackListener(this));

        statusInfo = (TextView) findViewById(OrderIdRes.express_status_info);
        vendorView = (TextView) findViewById(OrderIdRes.express_vendor);
        noView = (TextView) findViewById(OrderIdRes.express_no);
        // This reads the id and type fields, so onCreate must set them from the Intent before
        // initViews runs.
        noView.setText(String.format(getString(OrderStringRes.activity_express_no), id));
        vendorView.setText(String.format(getString(OrderStringRes.activity_express_vendor), type));

        recyclerView = (RecyclerView) findViewById(OrderIdRes.express_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off, and setHasFixedSize(false) lets the list's size follow
        // its content.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);

        progressBar = (ProgressBar) findViewById(OrderIdRes.progress_bar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(OrderLayoutRes.morder_activity_express);
        // The application context is kept in a package-private field and outlives this activity.
        context = getApplicationContext();

        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");

        initViews();

        // The bar is shown before the query starts, so loading is visible while the request is in
        // flight.
        progressBar.setVisibility(View.VISIBLE);
        queryExpress(type, id);
    }
}
