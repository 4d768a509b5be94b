/*
 * Checks the number of points typed in and starts the exchange, showing progress while it runs.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

/**
 * Exchanges the typed number of points, which must be between 1 and maxMoney.
 */
class ExchangeSubmitListener implements View.OnClickListener {
    final ExchangePointsActivity activity;

    ExchangeSubmitListener(ExchangePointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long points;
        try {
            // Empty, non-numeric or too-large text fails to parse and becomes 0, which is then
            // rejected.
            points = Long.parseLong(activity.pointsEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            points = 0;
        }
        // With maxMoney 500, "600" and "0" are rejected, while "500" and "1" go through.
        if (points <= 0 || points > activity.maxMoney) {
            ToastUtils.show(activity, R.string.activity_exchange_points_invalid);
            return;
        }
        activity.progressBar.setVisibility(View.VISIBLE);
        // The number of points is also passed to the callback, so it has the value that was sent.
        AccountApi.getInstance().exchangePoints(points, new ExchangePointsCallback(activity, points));
    }
}
