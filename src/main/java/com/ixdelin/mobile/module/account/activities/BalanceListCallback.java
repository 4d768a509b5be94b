/*
 * Receives one page of balance records for BalanceInOutListActivity, appends it to the activity's
 * list, advances the page offset and redraws. Success and failure both clear the loading flag and
 * hide the progress bar.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.account.models.BalanceDetail;
import com.ixdelin.mobile.module.common.models.MaxResponse;

import java.util.ArrayList;

class BalanceListCallback implements ApiCallback<MaxResponse<BalanceDetail>> {
    final BalanceInOutListActivity activity;

    BalanceListCallback(BalanceInOutListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaxResponse<BalanceDetail> response) {
        // A null list marks the first page: the list is created, the offset reset, and the
        // server's total count stored once. The scroll listener compares against that total.
        if (activity.balanceDetails == null) {
            activity.balanceDetails = new ArrayList<>();
            activity.pageOffset = 0;
            activity.totalCount = response.getCount();
        }
        if (response != null) {
            activity.balanceDetails.addAll(response.getResults());
            // The offset grows by the page size, e.g. from 0 to 20 after a 20-item page.
            activity.pageOffset = activity.pageOffset + response.getResults().size();
            activity.refreshList();
        }
        activity.loading = false;
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Throwable e) {
        // On failure the list and offset stay as they were.
        activity.loading = false;
        activity.progressBar.setVisibility(View.GONE);
    }
}
