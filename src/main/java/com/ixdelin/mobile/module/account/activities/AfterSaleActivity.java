/*
 * Shows two lists, orders open to after-sale service and the user's application progress, switched
 * by two tabs that show one list and hide the other. Each list's adapter keeps one of the final
 * lists, which the callbacks refill in place. The last search text is kept so each onResume
 * repeats it, and progress is reloaded by the current user's id.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.adapter.AfterSaleApplyAdapter;
import com.ixdelin.mobile.module.account.adapter.SaleProgressAdapter;
import com.ixdelin.mobile.module.account.adapter.SearchCallback;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.account.models.Order;
import com.ixdelin.mobile.module.account.models.SaleServiceProgress;
import com.ixdelin.mobile.module.common.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * After-sale service: the orders whose items may be sent back (searchable by bill number or
 * title), and the progress of the applications made.
 */
public class AfterSaleActivity extends BaseActivity implements SearchCallback {
    /**
     * Final because the adapter holds this same list; callbacks must clear and refill it rather
     * than assign a new one.
     */
    final List<Order> orders = new ArrayList<>();
    final List<SaleServiceProgress> progresses = new ArrayList<>();
    RecyclerView applyList;
    RecyclerView progressList;
    /**
     * Starts empty, so the first onResume asks for orders with an empty search string.
     */
    private String search = "";

    /**
     * true shows the apply list and hides the progress list; false does the reverse.
     */
    final void showTab(boolean apply) {
        applyList.setVisibility(apply ? View.VISIBLE : View.GONE);
        progressList.setVisibility(apply ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSearchSubmit(String value) {
        // Stored so that onResume repeats the last search rather than resetting it.
        search = value;
        AccountApi.getInstance().getAfterSaleOrders(search, new AfterSaleOrdersCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_after_sale);

        initToolbar(R.string.activity_after_sale_title, new AfterSaleCloseListener(this));
        applyList = (RecyclerView) findViewById(R.id.after_sale_apply_list);
        applyList.setLayoutManager(new LinearLayoutManager(this));
        applyList.setAdapter(new AfterSaleApplyAdapter(orders, this));
        progressList = (RecyclerView) findViewById(R.id.after_sale_progress_list);
        progressList.setLayoutManager(new LinearLayoutManager(this));
        progressList.setAdapter(new SaleProgressAdapter(progresses));
        findViewById(R.id.after_sale_tab_apply).setOnClickListener(new AfterSaleTabListener(this, true));
        findViewById(R.id.after_sale_tab_progress).setOnClickListener(new AfterSaleTabListener(this, false));
        // The apply tab is the one shown first.
        showTab(true);
    }

    /**
     * Both lists load again when the screen comes back, after an application was made.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onSearchSubmit(search);
        AccountApi.getInstance().getSaleProgress(UserManager.getInstance().getUserId(this), new SaleProgressCallback(this));
    }
}
