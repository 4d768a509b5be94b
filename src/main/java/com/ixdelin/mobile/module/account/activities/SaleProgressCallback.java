/*
 * Replaces AfterSaleActivity's progress list with the results of a successful request, then tells
 * the list's adapter to redraw.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.account.models.SaleServiceProgress;
import com.ixdelin.mobile.module.common.models.MaxResponse;

/**
 * Shows the user's after-sale applications.
 */
class SaleProgressCallback implements ApiCallback<MaxResponse<SaleServiceProgress>> {
    final AfterSaleActivity activity;

    SaleProgressCallback(AfterSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaxResponse<SaleServiceProgress> response) {
        // Clearing before addAll replaces the old entries instead of appending, so a repeated
        // request does not duplicate rows.
        activity.progresses.clear();
        activity.progresses.addAll(response.getResults());
        activity.progressList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onFailure(Throwable e) {
    }
}
