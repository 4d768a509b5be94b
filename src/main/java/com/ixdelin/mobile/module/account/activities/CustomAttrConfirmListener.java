/*
 * Positive-button handler for the multi-choice attribute dialog: it stores the ticked copy as the
 * attribute's values, shows them joined by commas in the attribute's value view, and refreshes the
 * attributes.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

class CustomAttrConfirmListener implements DialogInterface.OnClickListener {
    final CustomAttrItemClickListener listener;
    final int index;
    final List<String> chosen;

    CustomAttrConfirmListener(CustomAttrItemClickListener listener, int index, List<String> chosen) {
        this.listener = listener;
        this.index = index;
        this.chosen = chosen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The chosen list object itself becomes the stored value, so the dialog's list and
        // attrValues are now the same list.
        listener.activity.attrValues.set(index, chosen);
        String str = "";
        for (int i = 0; i < listener.activity.attrValues.get(index).size(); i++) {
            // Joins without a leading comma: [a, b, c] gives "a,b,c", and an empty selection gives
            // an empty string.
            str = TextUtils.isEmpty(str) ? str.concat(listener.activity.attrValues.get(index).get(i))
                    : str.concat(",").concat(listener.activity.attrValues.get(index).get(i));
        }

        ((TextView) listener.activity.valueViews.get(index)).setText(str);
        listener.activity.refreshAttrs();
    }
}
