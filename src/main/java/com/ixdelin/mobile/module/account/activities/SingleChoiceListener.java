/*
 * Applies an option picked in the single-choice dialog that CustomAttrClickListener opens. The
 * option becomes the row's only stored value and its label, and then the dialog closes.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * 单选监听器
 */

class SingleChoiceListener implements DialogInterface.OnClickListener {

    private final CustomAttrClickListener parent;
    private final int index;
    private final String[] options;

    SingleChoiceListener(CustomAttrClickListener parent, int index, String[] options) {
        this.parent = parent;
        this.index = index;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clearing first keeps at most one value in a single-choice row.
        parent.activity.values.get(index).clear();
        parent.activity.values.get(index).add(options[which]);
        ((TextView) parent.activity.valueViews.get(index)).setText(options[which]);
        dialog.dismiss();
    }
}
