/*
 * Click handler for the add cell of AfterSalePicAdapter; it hands picture choosing to the
 * adapter's context, which must be an AfterSaleApplyDetailActivity or the cast throws.
 */
package com.ixdelin.mobile.module.account.adapter;

import android.view.View;

import com.ixdelin.mobile.module.account.activities.AfterSaleApplyDetailActivity;

class AddPicClickListener implements View.OnClickListener {

    final AfterSalePicAdapter adapter;

    AddPicClickListener(AfterSalePicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ((AfterSaleApplyDetailActivity)adapter.context).choosePic();
    }
}
