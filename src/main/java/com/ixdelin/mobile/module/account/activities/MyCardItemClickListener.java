/*
 * Returns the tapped card to the screen that started MyCardActivity: the card at the clicked
 * position goes into an intent under "intent_key_card_info" with RESULT_OK, then the activity
 * finishes.
 */
package com.ixdelin.mobile.module.account.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class MyCardItemClickListener implements AdapterView.OnItemClickListener {
    final MyCardActivity activity;

    MyCardItemClickListener(MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the card object to be Serializable; otherwise it throws
        // ClassCastException at runtime.
        this.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("intent_key_card_info", (Serializable) this.activity.cards.get(position)));
        this.activity.finish();
    }
}
