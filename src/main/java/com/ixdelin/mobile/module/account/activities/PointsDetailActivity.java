/*
 * Paged list of points changes. loadMore sets loading and asks for the next page from loadedCount
 * with PointsDetailCallback; refreshList builds the adapter on its first call and installs
 * PointsDetailScrollListener. The counters and flags are package fields shared with those classes.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.ixdelin.mobile.module.account.LayoutIds;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.adapter.PointDetailAdapter;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.account.models.PointDetail;
import com.ixdelin.mobile.module.common.utils.UserManager;

import java.util.List;

/**
 * Paged list of the points' changes, newest first, 10 at a time from loadedCount.
 */
public class PointsDetailActivity extends BaseActivity {
    List<PointDetail> points;
    int loadedCount;
    int totalCount;
    int visibleCount;
    /**
     * Set true as each request starts.
     */
    boolean loading;
    boolean noMoreShown;
    View progressView;
    View footerView;
    private ListView listView;
    private PointDetailAdapter adapter;

    final void loadMore() {
        loading = true;
        // The page size is fixed at 10: with loadedCount 20 the request asks for up to 10 entries
        // from offset 20.
        AccountApi.getInstance().getPointDetails(UserManager.getInstance().getUserId(this), loadedCount, 10, new PointsDetailCallback(this));
    }

    final void refreshList() {
        // The first call creates the adapter and attaches the empty view and the scroll listener,
        // so these are set once; later calls only notify the adapter of changes.
        if (adapter == null) {
            adapter = new PointDetailAdapter(this, points);
            listView.setAdapter(adapter);
            listView.setEmptyView(findViewById(R.id.points_detail_empty));
            listView.setOnScrollListener(new PointsDetailScrollListener(this));
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_points_detail);

        initToolbar(R.string.activity_my_points_detail, new PointsDetailBackListener(this));
        listView = (ListView) findViewById(R.id.points_detail_list);
        footerView = LayoutInflater.from(this).inflate(LayoutIds.maccount_item_list_footer, null);
        // Added before any adapter is set, as older Android versions require for footers;
        // isSelectable false keeps it from taking clicks.
        listView.addFooterView(footerView, null, false);
        progressView = findViewById(R.id.points_detail_progress);
        loadMore();
    }
}
