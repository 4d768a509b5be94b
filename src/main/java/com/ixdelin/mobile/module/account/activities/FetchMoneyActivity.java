/*
 * Withdrawal form. It loads the user's balance from stored user data, and loads the withdrawal
 * quota and the bank list through AccountApi. Callbacks and listeners share its package-visible
 * fields: the quota callback sets the limits and calls onQuotaLoaded, the confirm listener checks
 * the amount and can call submitFetchMoney, and a card picked on MyCardActivity fills the card
 * fields.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.account.models.BankCardInfo;
import com.ixdelin.mobile.module.common.utils.UserManager;

/**
 * Withdrawal to a bank card, typed in or picked from the user's cards (request 11). The amount is
 * checked against the quota (lowest and highest per withdrawal in cents, daily in whole units less
 * what was taken today) and the balance (cents).
 */
public class FetchMoneyActivity extends BaseActivity {
    String[] bankNames;
    TextView bankNameView;
    EditText amountEdit;
    EditText cardNumberEdit;
    EditText holderNameEdit;
    /**
     * The lowest and highest amounts per withdrawal, in cents.
     */
    long lowMoney;
    long highMoney;
    /**
     * The daily limit and the amount already taken today, in whole units.
     */
    long dayHighMoney;
    double fetchedMoney;
    /**
     * The balance in cents, read from stored user data.
     */
    long balance;
    View progressBar;
    private TextView quotaView;

    /**
     * Must run only after the amount is checked, because Double.valueOf throws on empty or
     * non-numeric text. The card, holder and bank are sent as typed.
     */
    final void submitFetchMoney() {
        AccountApi.getInstance().withdraw(Double.valueOf(amountEdit.getText().toString()), cardNumberEdit.getText().toString(),
                holderNameEdit.getText().toString(), bankNameView.getText().toString(), new FetchMoneyPostCallback(this));
    }

    /**
     * With lowMoney 1000, highMoney 500000, dayHighMoney 20000 and fetchedMoney 1500.5, the quota
     * reads 10.00, 5000.00 and 18499.5. Math.max keeps the rest of the day at 0 once the limit is
     * used up.
     */
    final void onQuotaLoaded() {
        quotaView.setText(String.format(getString(R.string.activity_fetch_money_quota), lowMoney / 100.0, highMoney / 100.0,
                Math.max(dayHighMoney - fetchedMoney, 0)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_fetch_money);

        initToolbar(R.string.activity_fetch_money_title, new FetchMoneyFinishListener(this));
        // optLong gives 0 if the stored user has no balance. A balance of 12345 cents is shown as
        // "123.45".
        balance = UserManager.getInstance().getUserJson(this).optLong("balance");
        ((TextView) findViewById(R.id.fetch_balance)).setText(String.format("%1$.2f", balance / 100.0));
        quotaView = (TextView) findViewById(R.id.fetch_quota);
        amountEdit = (EditText) findViewById(R.id.fetch_amount);
        bankNameView = (TextView) findViewById(R.id.fetch_bank);
        cardNumberEdit = (EditText) findViewById(R.id.fetch_card);
        holderNameEdit = (EditText) findViewById(R.id.fetch_holder);
        progressBar = findViewById(R.id.fetch_progress);
        amountEdit.addTextChangedListener(new FetchMoneyAmountWatcher(this));
        bankNameView.setOnClickListener(new BankPickerListener(this));
        findViewById(R.id.fetch_pick_card).setOnClickListener(new BankCardSelectListener(this));
        findViewById(R.id.fetch_confirm).setOnClickListener(new FetchMoneyConfirmListener(this));
        // The quota and bank list load independently, and each has its own callback.
        AccountApi.getInstance().getWithdrawQuota(new FetchMoneyQuotaCallback(this));
        AccountApi.getInstance().getBanks(new BankListCallback(this));
    }

    /**
     * A card picked on MyCardActivity fills bank, number and holder.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This assumes data is present whenever the result is RESULT_OK.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            BankCardInfo card = (BankCardInfo) data.getSerializableExtra("intent_key_card_info");
            bankNameView.setText(card.getBankName());
            cardNumberEdit.setText(card.getBankcard());
            holderNameEdit.setText(card.getName());
        }
    }
}
