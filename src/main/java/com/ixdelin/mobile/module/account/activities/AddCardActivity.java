/*
 * Lets the user add a bank card. onCreate wires the bank picker and the submit button and starts
 * loading the bank list; AddCardBankListCallback later fills bankNames. submitCard shows the
 * progress view and sends the card, and AddCardConfirmCallback receives the three values as well.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.AccountApi;

/**
 * Adds a bank card: bank (picked from the server's list), number and holder.
 */
public class AddCardActivity extends BaseActivity {
    /**
     * Stays null until AddCardBankListCallback copies in the names from the server's bank list.
     */
    String[] bankNames;
    EditText bankInput;
    EditText cardNumberInput;
    EditText holderInput;
    View progressView;

    /**
     * The parameters come holder, number, bank, but addBankCard takes bank, holder, number; the
     * call below reorders them, so keep both orders in mind when editing.
     */
    final void submitCard(String holderName, String cardNumber, String bankName) {
        // Shown before the request starts, so the callback is expected to hide it.
        progressView.setVisibility(View.VISIBLE);
        AccountApi.getInstance().addBankCard(bankName, holderName, cardNumber, new AddCardConfirmCallback(this, bankName, holderName, cardNumber));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_add_card);

        initToolbar(R.string.activity_add_card_title, new AddCardCloseListener(this));
        bankInput = (EditText) findViewById(R.id.add_card_bank);
        cardNumberInput = (EditText) findViewById(R.id.add_card_number);
        holderInput = (EditText) findViewById(R.id.add_card_holder);
        progressView = findViewById(R.id.add_card_progress);
        bankInput.setOnClickListener(new AddCardBankPickListener(this));
        findViewById(R.id.add_card_submit).setOnClickListener(new AddCardSubmitListener(this));
        // Loaded once per onCreate; the picker depends on its result.
        AccountApi.getInstance().getBanks(new AddCardBankListCallback(this));
    }
}
