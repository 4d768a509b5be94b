/*
 * Runs when the user confirms deletion: it looks up the card at the long-clicked position and asks
 * AccountApi to delete it by object id, with MyCardDeleteCallback applying the result.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;

import com.ixdelin.mobile.module.account.api.AccountApi;

class MyCardDeleteConfirmListener implements DialogInterface.OnClickListener {
    final MyCardLongClickListener parent;
    /**
     * Index into activity.cards of the card named in the dialog; the callback also uses it to
     * remove that card.
     */
    final int position;

    MyCardDeleteConfirmListener(MyCardLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AccountApi.getInstance().deleteBankCard(this.parent.activity.cards.get(this.position).getObjectId(), new MyCardDeleteCallback(this));
    }
}
