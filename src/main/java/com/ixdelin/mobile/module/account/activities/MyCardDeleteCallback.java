/*
 * Finishes a card deletion confirmed in the dialog, reaching MyCardActivity through two parent
 * links: the confirm listener, then the long-click listener. On success it removes the card at the
 * stored position and refreshes the adapter. On failure it shows a toast. Both paths hide
 * progressView.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import okhttp3.ResponseBody;

class MyCardDeleteCallback implements ApiCallback<ResponseBody> {
    final MyCardDeleteConfirmListener parent;

    MyCardDeleteCallback(MyCardDeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show(this.parent.parent.activity, StringIds.activity_my_card_dialog_delete_failed);
        this.parent.parent.activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ResponseBody result) {
        // Removal is by index, so the list must keep its order and size between the long click and
        // this reply.
        parent.parent.activity.cards.remove(this.parent.position);
        this.parent.parent.activity.adapter.notifyDataSetChanged();
        this.parent.parent.activity.progressView.setVisibility(View.GONE);
    }
}
