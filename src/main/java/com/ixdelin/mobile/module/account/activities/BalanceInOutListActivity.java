/*
 * Lists the user's balance changes page by page. loadData sets the loading flag and asks
 * AccountApi for 10 entries from pageOffset, and BalanceListCallback receives the result. The
 * paging state (list, offset, total, loading and no-more flags, progress and footer views) is
 * package-visible so that callback and BalanceListScrollListener can use it. refreshList builds
 * the adapter and its listeners on the first call and only notifies after that.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.ixdelin.mobile.module.account.LayoutIds;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.adapter.BalanceDetailAdapter;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.account.models.BalanceDetail;
import com.ixdelin.mobile.module.common.utils.UserManager;

import java.util.List;

/**
 * Paged list of the balance's changes, newest first, 10 at a time from pageOffset.
 */
public class BalanceInOutListActivity extends BaseActivity {
    List<BalanceDetail> balanceDetails;
    int pageOffset;
    int totalCount;
    int visibleItemCount;
    boolean loading;
    boolean noMoreData;
    View progressBar;
    View footerView;
    private ListView listView;
    private BalanceDetailAdapter adapter;

    final void loadData() {
        // Set before the request so that a page in flight can be detected; it is not cleared here.
        loading = true;
        // The page size is fixed at 10, and pageOffset is sent unchanged.
        AccountApi.getInstance().getBalanceDetails(UserManager.getInstance().getUserId(this), pageOffset, 10, new BalanceListCallback(this));
    }

    /**
     * The first call creates the adapter over balanceDetails; later calls only notify.
     */
    final void refreshList() {
        // The adapter wraps the balanceDetails list itself, so the list must not be null by the
        // first call, and entries added to it later show after notify.
        if (adapter == null) {
            adapter = new BalanceDetailAdapter(this, balanceDetails);
            listView.setAdapter(adapter);
            // The empty view and both listeners are attached only once, together with the first
            // data.
            listView.setEmptyView(findViewById(R.id.balance_list_empty));
            listView.setOnScrollListener(new BalanceListScrollListener(this));
            listView.setOnItemClickListener(new BalanceListItemClickListener(this));
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_balance_list);

        initToolbar(R.string.activity_balance_list_title, new BalanceListBackListener(this));
        listView = (ListView) findViewById(R.id.balance_list);
        footerView = LayoutInflater.from(this).inflate(LayoutIds.maccount_item_list_footer, null);
        // The footer is added before setAdapter, which older Android versions require; false makes
        // it not selectable.
        listView.addFooterView(footerView, null, false);
        progressBar = findViewById(R.id.balance_list_progress);
        // Requests the first page at once.
        loadData();
    }
}
