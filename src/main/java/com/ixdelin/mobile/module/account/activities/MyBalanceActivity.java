/*
 * Shows the stored user's balance and links to the money screens. refreshView reads from
 * UserManager's stored user JSON, and onResume asks the server for the user again through
 * MyBalanceCallback.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.IntegerIds;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.common.utils.UserManager;

/**
 * The balance (kept in cents on the user) with top-up, withdrawal, the in/out list and the bank
 * cards. The user is fetched again each time the screen shows.
 */
public class MyBalanceActivity extends BaseActivity {
    private TextView balanceView;

    @Override
    final void refreshView() {
        long balance = UserManager.getInstance().getUserJson(this).optLong("balance");
        // Cents become an amount with two decimals: 12345 shows as 123.45, and a missing "balance"
        // key reads as 0 and shows 0.00.
        balanceView.setText(String.format("%1$.2f", balance / 100.0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_my_balance);

        initToolbar(R.string.activity_my_balance_title, new MyBalanceBackListener(this));
        balanceView = (TextView) findViewById(R.id.balance_amount);
        // -1 starts the screen without waiting for a result, so onActivityResult is not called for
        // it.
        findViewById(R.id.balance_fill).setOnClickListener(new OpenActivityListener(this, FillMoneyActivity.class, -1));
        View fetch = findViewById(R.id.balance_fetch);
        // The withdrawal entry shows only when the integer resource balance_with_draw_available is
        // 1.
        fetch.setVisibility(getResources().getInteger(IntegerIds.balance_with_draw_available) == 1 ? View.VISIBLE : View.GONE);
        fetch.setOnClickListener(new OpenActivityListener(this, FetchMoneyActivity.class, -1));
        findViewById(R.id.balance_detail).setOnClickListener(new OpenActivityListener(this, BalanceInOutListActivity.class, -1));
        findViewById(R.id.balance_cards).setOnClickListener(new OpenActivityListener(this, MyCardActivity.class, -1));
        // Fills the text from the stored user at once, before any server reply arrives.
        refreshView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first show.
        AccountApi.getInstance().getUserInfo(new MyBalanceCallback(this));
    }
}
