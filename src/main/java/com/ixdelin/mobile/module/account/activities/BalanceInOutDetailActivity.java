/*
 * Shows one balance change passed in by intent, with a sign, the amount in cents turned into two
 * decimals, a kind label and a formatted time.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.models.BalanceDetail;
import com.ixdelin.mobile.module.common.utils.DateFormatUtil;

/**
 * One change of the balance ("intent_key_balance_detail_key"): amount, kind and time. Kinds "02"
 * (withdrawal) and "04" (purchase) take money out.
 */
public class BalanceInOutDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_balance_detail);

        initToolbar(R.string.activity_balance_detail_title, new BalanceDetailBackListener(this));
        // The detail must be in the intent, because it is used without a null check.
        BalanceDetail detail = (BalanceDetail) getIntent().getSerializableExtra("intent_key_balance_detail_key");
        // The kind is compared as a string. For a withdrawal of 1250 cents the screen shows
        // "-12.50". The label comes from balance_use_types at Integer.parseInt(useType) - 1, so
        // "04" picks the fourth entry, and a kind that is not a number would throw.
        boolean out = "02".equals(detail.getUseType()) || "04".equals(detail.getUseType());
        ((TextView) findViewById(R.id.balance_detail_amount)).setText((out ? "-" : "+") + String.format("%1$.2f", detail.getUseBalance() / 100.0));
        ((TextView) findViewById(R.id.balance_detail_type)).setText(getResources().getStringArray(R.array.balance_use_types)[Integer.parseInt(detail.getUseType()) - 1]);
        ((TextView) findViewById(R.id.balance_detail_time)).setText(DateFormatUtil.format(detail.getCreatedAt(), "yyyy-MM-dd HH:mm:ss"));
    }
}
