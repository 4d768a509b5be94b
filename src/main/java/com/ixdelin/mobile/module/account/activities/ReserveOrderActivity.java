/*
 * Paged list of the signed-in user's reserve orders. loadOrders marks a load as running and asks
 * AccountApi for 10 orders from pageOffset, passing this activity to ReserveOrderListCallback. The
 * package-visible paging fields are shared with that callback and with the scroll and item
 * listeners, which also receive this activity. refreshList builds the adapter, empty view and
 * listeners on its first call and afterwards only notifies the adapter.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ixdelin.mobile.module.account.LayoutIds;
import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.account.ViewIds;
import com.ixdelin.mobile.module.account.adapter.ReserveOrderAdapter;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.account.models.ReserveOrder;
import com.ixdelin.mobile.module.common.utils.UserManager;

import java.util.List;

public class ReserveOrderActivity extends BaseActivity {
    int pageOffset;
    int totalCount;
    List<ReserveOrder> orders;
    ProgressBar progressBar;
    View footerView;
    boolean loading;
    boolean noMoreData;
    int visibleItemCount;
    private String userId;
    private ListView listView;
    private ReserveOrderAdapter adapter;
    private View emptyView;

    private void initViews() {
        initToolbar();

        // The user id is read once here and reused for every page request.
        userId = UserManager.getInstance().getUserId(this);
        listView = (ListView) findViewById(ViewIds.reserve_list_view);
        footerView = LayoutInflater.from(this).inflate(LayoutIds.maccount_item_list_footer, null);
        // Added as not selectable, so taps on the footer are not reported as item clicks.
        listView.addFooterView(footerView, null, false);
        progressBar = (ProgressBar) findViewById(ViewIds.reserve_progress_bar);
        emptyView = findViewById(ViewIds.reserve_empty_view);

        // On a fresh create orders is still null, so this requests the first page.
        if (orders == null) {
            loadOrders();
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        toolbar.setTitle(StringIds.activity_reserve_order);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new ReserveOrderBackListener(this));
    }

    final void refreshList() {
        // The empty view is attached only together with the adapter, so it cannot show before the
        // first result.
        if (adapter == null) {
            adapter = new ReserveOrderAdapter(this, orders);
            listView.setAdapter(adapter);
            listView.setEmptyView(emptyView);
            // Listeners are attached only on this first call, so scroll paging and item clicks
            // start once refreshList has first run.
            initListeners();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    final void loadOrders() {
        // The flag is set before the request so the activity counts as loading from this call on.
        loading = true;
        // pageOffset picks the window of 10, e.g. offset 20 asks for orders 21 to 30.
        AccountApi.getInstance().getReserveOrders(pageOffset, 10, userId, new ReserveOrderListCallback(this));
    }

    private void initListeners() {
        listView.setOnScrollListener(new ReserveOrderScrollListener(this));
        listView.setOnItemClickListener(new ReserveOrderItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.maccount_activity_reserve_order);

        initViews();
    }
}
