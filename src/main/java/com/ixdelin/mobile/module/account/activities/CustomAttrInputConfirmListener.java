/*
 * Confirm handler for the free-text attribute dialog, which writes the edit box text to the
 * attribute at the activity's inputAttrIndex.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.StringIds;

class CustomAttrInputConfirmListener implements DialogInterface.OnClickListener {
    final CustomAttrItemClickListener listener;

    CustomAttrInputConfirmListener(CustomAttrItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Empty input clears the attribute's values and puts back a placeholder formatted with the
        // attribute's name instead of blank text.
        if (TextUtils.isEmpty(listener.activity.inputEdit.getText())) {
            ((TextView) listener.activity.valueViews.get(listener.activity.inputAttrIndex)).setText(String.format(listener.activity.getString(StringIds.activity_register_custom_attr_input), listener.activity.customAttrs.get(listener.activity.inputAttrIndex).getName()));
            listener.activity.attrValues.get(listener.activity.inputAttrIndex).clear();
        } else {
            ((TextView) listener.activity.valueViews.get(listener.activity.inputAttrIndex)).setText(listener.activity.inputEdit.getText());
            listener.activity.attrValues.get(listener.activity.inputAttrIndex).clear();
            // The list is cleared first so a text attribute holds exactly one string.
            listener.activity.attrValues.get(listener.activity.inputAttrIndex).add(listener.activity.inputEdit.getText().toString());
        }
        // inputAttrIndex is shared activity state, set by the item click handler each time the
        // dialog opens, so the dialog writes to whichever attribute opened it last.
        listener.activity.refreshAttrs();
    }
}
