/*
 * Handles the top action on the exchange screen: in the done state it returns to the exchange
 * form, and otherwise it closes the screen.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.Strings;

/**
 * 兑换点击监听器
 */
class ExchangePointsClickListener implements View.OnClickListener {
    final ExchangePointsActivity activity;

    /**
     * 构造函数
     *
     * @param activity 父亲
     */
    ExchangePointsClickListener(ExchangePointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The mode is read from the action view's text, which ExchangePointsCallback sets to the
        // done string after a successful exchange.
        if (activity.actionView.getText().toString().equals(activity.getString(Strings.activity_exchange_point_done))) {
            activity.titleView.setText(Strings.activity_exchange_points_title);
            activity.actionView.setText(Strings.activity_my_points_detail);
            activity.doneLayout.setVisibility(View.GONE);
        } else {
            activity.finish();
        }
    }
}
