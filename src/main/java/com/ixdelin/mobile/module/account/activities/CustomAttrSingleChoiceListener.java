/*
 * Single-choice handler that replaces an attribute's values with the tapped option, shows it,
 * refreshes the attributes and closes the dialog at once.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;
import android.widget.TextView;

class CustomAttrSingleChoiceListener implements DialogInterface.OnClickListener {
    final CustomAttrItemClickListener listener;
    final int index;
    final String[] options;

    CustomAttrSingleChoiceListener(CustomAttrItemClickListener listener, int index, String[] options) {
        this.listener = listener;
        this.index = index;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clearing first leaves exactly one value: picking "B" over a stored "A" yields [B].
        listener.activity.attrValues.get(index).clear();
        listener.activity.attrValues.get(index).add(options[which]);
        ((TextView) listener.activity.valueViews.get(index)).setText(options[which]);
        listener.activity.refreshAttrs();
        // Dismissal happens here because the dialog has no confirm button.
        dialog.dismiss();
    }
}
