/*
 * Applies the text from the shared input dialog to the custom attribute row chosen by inputIndex,
 * updating both the row's label and its list in values.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.R;

/**
 * 输入对话框点击事件监听器
 */

class InputConfirmListener implements DialogInterface.OnClickListener {

    private final CustomAttrClickListener parent;

    InputConfirmListener(CustomAttrClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Empty input clears the stored value and restores the placeholder label, formatted with
        // the attribute's name. Otherwise the list is replaced by the single entered string.
        if (TextUtils.isEmpty(parent.activity.inputEdit.getText())) {
            ((TextView) parent.activity.valueViews.get(parent.activity.inputIndex)).setText(String.format(parent.activity.getString(R.string.activity_register_custom_attr_input), parent.activity.customAttrs.get(parent.activity.inputIndex).getName()));
            parent.activity.values.get(parent.activity.inputIndex).clear();
        } else {
            ((TextView) parent.activity.valueViews.get(parent.activity.inputIndex)).setText(parent.activity.inputEdit.getText());
            parent.activity.values.get(parent.activity.inputIndex).clear();
            parent.activity.values.get(parent.activity.inputIndex).add(parent.activity.inputEdit.getText().toString());
        }
    }
}
