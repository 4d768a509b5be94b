/*
 * Screen for exchanging points. It asks for the highest number of points allowed, shows it with
 * showMaxMoney once known, and gives submitting to ExchangeSubmitListener. Its views and maxMoney
 * are package-visible for the listeners and callbacks that switch between the form and the done
 * panel.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.AccountApi;

/**
 * Exchanges points for balance, up to maxMoney points. After an exchange the done panel shows and
 * the action turns to "done", which goes back to the form.
 */
public class ExchangePointsActivity extends BaseActivity {
    /**
     * This is the upper bound used by ExchangeSubmitListener. It is 0 until it is filled in, so
     * any entry is rejected before the limit loads.
     */
    long maxMoney;
    EditText pointsEdit;
    View progressBar;
    View doneLayout;
    TextView titleView;
    TextView actionView;
    View maxMoneyView;

    /**
     * maxMoney fills the placeholder in activity_exchange_points_max.
     */
    final void showMaxMoney() {
        ((TextView) maxMoneyView).setText(String.format(getString(R.string.activity_exchange_points_max), maxMoney));
        // The line stays hidden until the limit is known.
        maxMoneyView.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the user's data again; SessionTokenCallback gets the activity.
     */
    final void reloadUserInfo() {
        AccountApi.getInstance().getUserInfo(new SessionTokenCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_exchange_points);

        titleView = (TextView) findViewById(R.id.exchange_title);
        actionView = (TextView) findViewById(R.id.exchange_action);
        pointsEdit = (EditText) findViewById(R.id.exchange_points);
        progressBar = findViewById(R.id.exchange_progress);
        doneLayout = findViewById(R.id.exchange_done);
        maxMoneyView = findViewById(R.id.exchange_max);
        actionView.setOnClickListener(new ExchangePointsClickListener(this));
        findViewById(R.id.exchange_submit).setOnClickListener(new ExchangeSubmitListener(this));
        // The limit is loaded once, when the screen opens.
        AccountApi.getInstance().getMaxExchange(new MaxMoneyCallback(this));
    }
}
