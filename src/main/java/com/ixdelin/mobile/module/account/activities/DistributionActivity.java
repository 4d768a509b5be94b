/*
 * Loads the signed-in user's distributors through AccountApi. DistributorListCallback receives
 * them and, through the shared distributors and progressBar fields, can call showDistributors to
 * put them in the list.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.adapter.DistributorAdapter;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.account.models.Distributor;
import com.ixdelin.mobile.module.common.utils.UserManager;

import java.util.List;

/**
 * The users the signed-in user brought in, with the income from each.
 */
public class DistributionActivity extends BaseActivity {
    List<Distributor> distributors;
    View progressBar;
    private ListView listView;

    /**
     * Builds a new adapter over the distributors field each time it is called, so that field must
     * be set first.
     */
    final void showDistributors() {
        listView.setAdapter(new DistributorAdapter(this, distributors));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_distribution);

        initToolbar(R.string.activity_distribution_title, new DistributionFinishListener(this));
        listView = (ListView) findViewById(R.id.distribution_list);
        // ListView shows the empty view while it has no adapter or an empty one, so it is visible
        // until data arrives.
        listView.setEmptyView(findViewById(R.id.distribution_empty));
        progressBar = findViewById(R.id.distribution_progress);
        // Called once in onCreate; nothing here calls it again.
        AccountApi.getInstance().getDistributors(UserManager.getInstance().getUserId(this), new DistributorListCallback(this));
    }
}
