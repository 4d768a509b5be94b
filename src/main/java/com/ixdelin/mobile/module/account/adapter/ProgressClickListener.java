/*
 * Opens AfterSaleProgressDetailActivity when a row of SaleProgressAdapter is tapped, passing its
 * SaleServiceProgress under the "service_progress" extra. putExtra needs that object to be
 * Parcelable or Serializable. The adapter's context is read at click time, after
 * createProgressHolder has set it.
 */
package com.ixdelin.mobile.module.account.adapter;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.account.activities.AfterSaleProgressDetailActivity;
import com.ixdelin.mobile.module.account.models.SaleServiceProgress;

class ProgressClickListener implements View.OnClickListener {

    final SaleProgressAdapter adapter;
    final SaleServiceProgress progress;

    ProgressClickListener(SaleProgressAdapter adapter, SaleServiceProgress progress) {
        this.adapter = adapter;
        this.progress = progress;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AfterSaleProgressDetailActivity.class);
        intent.putExtra("service_progress", progress);
        adapter.context.startActivity(intent);
    }
}
