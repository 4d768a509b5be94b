/*
 * Opens BalanceInOutDetailActivity for the tapped balance record, passing the record as a
 * Serializable extra.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class BalanceListItemClickListener implements AdapterView.OnItemClickListener {
    final BalanceInOutListActivity activity;

    BalanceListItemClickListener(BalanceInOutListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bound check ignores rows beyond the records, such as a footer, so no index past the
        // list is read.
        if (position < activity.balanceDetails.size()) {
            activity.startActivity(new Intent(activity, BalanceInOutDetailActivity.class)
                    .putExtra("intent_key_balance_detail_key", (Serializable) activity.balanceDetails.get(position)));
        }
    }
}
