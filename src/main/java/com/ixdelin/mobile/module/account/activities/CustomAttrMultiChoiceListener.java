/*
 * Keeps a working list in step with the ticks in a multi-choice dialog, adding each checked option
 * once and removing unchecked ones.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;

import java.util.List;

class CustomAttrMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final String[] options;
    final List<String> chosen;

    CustomAttrMultiChoiceListener(String[] options, List<String> chosen) {
        this.options = options;
        this.chosen = chosen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
            // The contains check stops a duplicate when an option already in the list is ticked
            // again.
            if (!chosen.contains(options[which])) {
                chosen.add(options[which]);
            }
        } else {
            chosen.remove(options[which]);
        }
    }
}
