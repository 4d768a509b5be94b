/*
 * Appends the distributors returned by the API to the distribution screen's list and redraws it,
 * or shows a failure toast.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.Strings;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.account.models.DistributorList;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 分销员列表回调
 */
class DistributorListCallback implements ApiCallback<DistributorList> {
    final DistributionActivity activity;

    /**
     * 分销员列表回调
     *
     * @param activity 父亲
     */
    DistributorListCallback(DistributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DistributorList distributorList) {
        // The list is created lazily so the first response has somewhere to go.
        if (activity.distributors == null) {
            activity.distributors = new ArrayList<>();
        }
        if (distributorList != null) {
            // Results are added to the existing entries rather than replacing them, so repeated
            // responses accumulate.
            activity.distributors.addAll(distributorList.getResults());
            activity.showDistributors();
        }
        // A null response adds nothing and skips the redraw, but the progress bar is still hidden.
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Throwable e) {
        ToastUtils.show(activity, Strings.activity_distribution_get_failed);
        activity.progressBar.setVisibility(View.GONE);
    }
}
