package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;

/**
 * 多选监听器
 */

class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    private final CustomAttrClickListener parent;
    private final int index;
    private final String[] options;

    MultiChoiceListener(CustomAttrClickListener parent, int index, String[] options) {
        this.parent = parent;
        this.index = index;
        this.options = options;
    }

    /**
     * Edits values live as each box toggles. The contains check keeps entries unique, so order
     * follows the order of the clicks.
     */
    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
            if (!parent.activity.values.get(index).contains(options[which])) {
                parent.activity.values.get(index).add(options[which]);
            }
        } else {
            // Removes the option if present.
            parent.activity.values.get(index).remove(options[which]);
        }
    }
}
