/*
 * Fills the tracking screen when an express query returns. On success it hides the progress bar,
 * shows the carrier and state in a toast, lists the tracking entries through an adapter and passes
 * the result to ExpressActivity.updateState. On failure it hides the bar and shows two toasts.
 */
package com.ixdelin.mobile.module.order.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.order.OrderStringRes;
import com.ixdelin.mobile.module.order.adapter.ExpressAdapter;
import com.ixdelin.mobile.module.order.api.ExpressResultCallback;
import com.ixdelin.mobile.module.order.models.ExpressInfo;

class ExpressInfoCallback implements ExpressResultCallback<ExpressInfo> {

    final ExpressActivity activity;

    ExpressInfoCallback(ExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final ExpressInfo data) {
        activity.progressBar.setVisibility(View.GONE);
        ToastUtils.show("fetch express success" + data.getCom() + "  " + data.getState());
        // A new adapter is built from each result and replaces whatever the list held before.
        ExpressAdapter adapter = new ExpressAdapter(data.getData(), activity.context);
        activity.recyclerView.setAdapter(adapter);
        ExpressActivity.updateState(activity, data);
    }

    @Override
    public void onFailure(Throwable throwable) {
        ToastUtils.show("fetch express onFail");
        activity.progressBar.setVisibility(View.GONE);
        ToastUtils.show(activity.context, OrderStringRes.server_error);
    }
}
