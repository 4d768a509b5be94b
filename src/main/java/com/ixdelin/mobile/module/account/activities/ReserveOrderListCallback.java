/*
 * Receives one page of reservation orders for ReserveOrderActivity. It appends the page to the
 * activity's list, advances the paging offset and redraws. Either outcome clears the loading flag
 * and hides the progress bar.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.account.models.ReserveOrderList;

import java.util.ArrayList;

/**
 * 预约订单回调
 */

class ReserveOrderListCallback implements ApiCallback<ReserveOrderList> {

    private final ReserveOrderActivity activity;

    ReserveOrderListCallback(ReserveOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ReserveOrderList reserveOrderList) {
        // A null orders list marks the first page. A new list is started at offset 0, and the
        // total count is taken from this response only.
        if (activity.orders == null) {
            activity.orders = new ArrayList<>();
            activity.pageOffset = 0;
            activity.totalCount = reserveOrderList.getCount();
        }
        if (reserveOrderList != null) {
            if (reserveOrderList.getResults() != null) {
                activity.orders.addAll(reserveOrderList.getResults());
                // pageOffset grows by the page size; for example, offset 0 plus 10 results gives
                // 10 for the next request.
                activity.pageOffset = activity.pageOffset + reserveOrderList.getResults().size();
            }
            activity.refreshList();
        }
        activity.loading = false;
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Throwable e) {
        activity.loading = false;
        activity.progressBar.setVisibility(View.GONE);
    }
}
