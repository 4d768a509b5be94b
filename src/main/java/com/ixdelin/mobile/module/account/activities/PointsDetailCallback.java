/*
 * Appends one page of points history to PointsDetailActivity and tracks paging. The first reply
 * creates the list and records the server's total count. Later replies only add results and raise
 * loadedCount. Success and error both clear the loading flag that PointsDetailScrollListener
 * checks before asking for another page, and both hide progressView.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.account.models.PointDetail;
import com.ixdelin.mobile.module.common.models.MaxResponse;

import java.util.ArrayList;

class PointsDetailCallback implements ApiCallback<MaxResponse<PointDetail>> {
    final PointsDetailActivity activity;

    PointsDetailCallback(PointsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaxResponse<PointDetail> result) {
        // A null list marks the first page, so totalCount is set once and later pages do not
        // change it.
        if(this.activity.points == null) {
            this.activity.points = new ArrayList<>();
            this.activity.loadedCount = 0;
            this.activity.totalCount = result.getCount();
        }
        if (result != null) {
            this.activity.points.addAll(result.getResults());
            this.activity.loadedCount += result.getResults().size();
            this.activity.refreshList();
        }
        // Clearing this lets the next idle scroll request another page.
        this.activity.loading = false;
        this.activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        this.activity.loading = false;
        this.activity.progressView.setVisibility(View.GONE);
    }
}
