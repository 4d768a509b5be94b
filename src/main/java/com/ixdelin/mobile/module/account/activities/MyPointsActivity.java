/*
 * Shows the points from the stored user and wires the check-in, rule, detail and exchange
 * controls. onCreate sends two requests, the check-in status and the rule text, to callbacks that
 * hold this activity. onResume redraws from the stored user and then fetches the user again with
 * MyBalanceCallback, the same callback the balance screen uses.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.ColorIds;
import com.ixdelin.mobile.module.account.IntegerIds;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.common.utils.SpannableUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;

/**
 * The user's points with the daily check-in (once a day), the rules, the details and the
 * exchange for balance. The user is fetched again each time the screen shows.
 */
public class MyPointsActivity extends BaseActivity {
    Button signButton;
    String describe;
    TextView ruleView;
    /**
     * Points value as of the last refreshView call; 0 when the stored user has no "integral" key.
     */
    long integral;
    TextView integralText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_my_points);

        initToolbar(R.string.activity_my_points_title, new MyPointsBackListener(this));
        signButton = (Button) findViewById(R.id.points_sign);
        ruleView = (TextView) findViewById(R.id.points_rule);
        integralText = (TextView) findViewById(R.id.points_value);
        signButton.setOnClickListener(new SignInClickListener(this));
        ruleView.setOnClickListener(new MyPointsDescribeListener(this));
        findViewById(R.id.points_detail).setOnClickListener(new OpenActivityListener(this, PointsDetailActivity.class, -1));
        View exchange = findViewById(R.id.points_exchange);
        // As on the balance screen, the exchange entry shows only when its integer resource
        // integral_exchange_available is 1.
        exchange.setVisibility(getResources().getInteger(IntegerIds.integral_exchange_available) == 1 ? View.VISIBLE : View.GONE);
        exchange.setOnClickListener(new OpenActivityListener(this, ExchangePointsActivity.class, -1));
        AccountApi.getInstance().checkSignIn(new MyPointsCheckSignCallback(this));
        AccountApi.getInstance().getIntegralRule(new MyPointsDescribeCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawing before the request shows the stored value at once, also after coming back from
        // another screen.
        refreshView();
        AccountApi.getInstance().getUserInfo(new MyBalanceCallback(this));
    }

    @Override
    final void refreshView() {
        integral = UserManager.getInstance().getUserJson(this).optLong("integral");
        // The number is formatted into the unit string resource as its argument.
        String content = String.format(getString(R.string.fragment_account_integral_unit), integral);
        // The highlight gets the range 0 to content.length() - 1, a 2.5 factor and the normal font
        // color, so the range stops one character short of the full text.
        integralText.setText(SpannableUtils.highlight(this, content, ColorIds.normal_font_color, 2.5f, 0, content.length() - 1));
    }
}
