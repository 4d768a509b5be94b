package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;

class CustomAttrMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final CustomAttrItemClickListener listener;
    final int index;
    final String[] options;

    CustomAttrMultiChoiceListener(CustomAttrItemClickListener listener, int index, String[] options) {
        this.listener = listener;
        this.index = index;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
            if (!listener.activity.attrValues.get(index).contains(options[which])) {
                listener.activity.attrValues.get(index).add(options[which]);
            }
        } else {
            listener.activity.attrValues.get(index).remove(options[which]);
        }
    }
}
