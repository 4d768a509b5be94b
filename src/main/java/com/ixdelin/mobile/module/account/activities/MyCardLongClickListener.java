/*
 * On a long press, shows progressView and a dialog asking whether to delete the card. Confirming
 * hands the position to MyCardDeleteConfirmListener, whose callback later hides progressView.
 * Pressing cancel or backing out of the dialog hides progressView right away, so the indicator
 * does not stay up after the user declines.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.ixdelin.mobile.module.account.StringIds;

class MyCardLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyCardActivity activity;

    MyCardLongClickListener(MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Shown before the dialog opens, so it stays visible while the user decides and through
        // the delete call.
        this.activity.progressView.setVisibility(View.VISIBLE);
        new android.support.v7.app.AlertDialog.Builder(this.activity)
                .setMessage(StringIds.activity_my_card_dialog_delete_message)
                .setPositiveButton(StringIds.activity_my_card_dialog_delete_confirm, new MyCardDeleteConfirmListener(this, position))
                .setNegativeButton(StringIds.activity_my_card_dialog_delete_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.progressView.setVisibility(View.GONE);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        activity.progressView.setVisibility(View.GONE);
                    }
                })
                .show();
        // Returning true consumes the long press, so the item click that would return the card to
        // the caller does not also fire.
        return true;
    }
}
