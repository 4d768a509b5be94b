/*
 * Lists bank cards in a ListView, with refreshList redrawing it from the cards list. The cards are
 * requested once in onCreate through MyCardLoadCallback, and a card added on the next screen is
 * appended from its result instead of reloading.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.adapter.BankCardAdapter;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.account.models.BankCardInfo;
import com.ixdelin.mobile.module.common.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's bank cards: add (request 10), delete by a long press, and, opened with
 * "intent_key_from_is_select", pick one for a withdrawal.
 */
public class MyCardActivity extends BaseActivity {
    /**
     * Passed to BankCardAdapter in onCreate; onActivityResult adds to it and then calls
     * refreshList.
     */
    List<BankCardInfo> cards = new ArrayList<>();
    BaseAdapter adapter;
    View progressView;

    final void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_my_card);

        initToolbar(R.string.activity_my_card_title, new MyCardBackListener(this));
        progressView = findViewById(R.id.my_card_progress);
        ListView listView = (ListView) findViewById(R.id.my_card_list);
        adapter = new BankCardAdapter(this, cards);
        listView.setAdapter(adapter);
        // The empty view shows while the adapter has no rows, which includes the time before the
        // load returns.
        listView.setEmptyView(findViewById(R.id.my_card_empty));
        listView.setOnItemLongClickListener(new MyCardLongClickListener(this));
        // Item clicks are handled only when opened to choose a card; otherwise a tap does nothing
        // and only a long press acts.
        if (getIntent().getBooleanExtra("intent_key_from_is_select", false)) {
            listView.setOnItemClickListener(new MyCardItemClickListener(this));
        }
        findViewById(R.id.my_card_add).setOnClickListener(new MyCardAddListener(this));
        AccountApi.getInstance().getBankCards(UserManager.getInstance().getUserId(this), new MyCardLoadCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == RESULT_OK) {
            // Request 10's result carries the new card as a Serializable under
            // "intent_key_card_info"; it goes to the end of the list.
            cards.add((BankCardInfo) data.getSerializableExtra("intent_key_card_info"));
            refreshList();
        }
    }
}
