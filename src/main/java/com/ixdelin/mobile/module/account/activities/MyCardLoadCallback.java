/*
 * Fills the card list from the server reply. Only a reply holding at least one card adds to
 * activity.cards and triggers refreshList; a null or empty reply leaves the list as it was. A
 * failed load shows a toast. Either way progressView is hidden.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.account.models.BankCardInfo;
import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

class MyCardLoadCallback implements ApiCallback<MaxResponse<BankCardInfo>> {
    final MyCardActivity activity;

    MyCardLoadCallback(MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaxResponse<BankCardInfo> result) {
        if (result != null && result.getCount() > 0) {
            // Appends rather than replacing, so cards already in the list stay and the new ones
            // follow them.
            this.activity.cards.addAll(result.getResults());
            this.activity.refreshList();
        }
        this.activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show(this.activity, StringIds.activity_my_card_get_error);
        this.activity.progressView.setVisibility(View.GONE);
    }
}
