/*
 * Records which payment channel row was tapped in the top-up screen's list.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;
import android.widget.AdapterView;

/**
 * 支付通道点击监听器
 */
class FillMoneyItemClickListener implements AdapterView.OnItemClickListener {
    final FillMoneyActivity activity;

    /**
     * 构造函数
     *
     * @param activity 父亲
     */
    FillMoneyItemClickListener(FillMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter holds the selection; position is the row index within the list.
        activity.payChannelAdapter.setSelectedPosition(position);
    }
}
