package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;

import java.util.List;

/**
 * 多选监听器
 */

class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    private final String[] options;
    private final List<String> chosen;

    MultiChoiceListener(String[] options, List<String> chosen) {
        this.options = options;
        this.chosen = chosen;
    }

    /**
     * Edits the dialog's copy of the values as each box toggles. The contains check keeps entries
     * unique, so order follows the order of the clicks.
     */
    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
            if (!chosen.contains(options[which])) {
                chosen.add(options[which]);
            }
        } else {
            // Removes the option if present.
            chosen.remove(options[which]);
        }
    }
}
