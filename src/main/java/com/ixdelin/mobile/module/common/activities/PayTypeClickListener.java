/*
 * Marks the tapped row of the pay-type list as selected by handing its position to the activity's
 * payTypeAdapter.
 */
package com.ixdelin.mobile.module.common.activities;

import android.view.View;
import android.widget.AdapterView;

class PayTypeClickListener implements AdapterView.OnItemClickListener {
    final PayActivity activity;

    PayTypeClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the tapped row's index, passed on unchanged.
        activity.payTypeAdapter.setSelectedPosition(position);
    }
}
