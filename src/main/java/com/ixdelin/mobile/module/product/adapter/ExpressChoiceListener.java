/*
 * Handles a tap on one entry of the freight-mode single-choice dialog. It maps the tapped label
 * back to a mode code, stores it in the group's FreightState, asks the adapter to recalculate the
 * fee and closes the dialog. Matching is done on display strings, so options must hold the same
 * resource strings that FreightChoiceListener built.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.DialogInterface;

import com.ixdelin.mobile.module.product.R;

class ExpressChoiceListener implements DialogInterface.OnClickListener {
    final FreightChoiceListener choiceListener;
    final String[] options;

    ExpressChoiceListener(FreightChoiceListener choiceListener, String[] options) {
        this.choiceListener = choiceListener;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A label that matches none of the three strings leaves selectedMode unchanged, but the
        // fee is still recalculated below.
        if (options[which].equals(choiceListener.adapter.context.getString(R.string.activity_order_confirm_express))) {
            choiceListener.adapter.freightStates.get(choiceListener.data.getFreightId()).selectedMode = 0;
        } else if (options[which].equals(choiceListener.adapter.context.getString(R.string.activity_order_confirm_ems))) {
            choiceListener.adapter.freightStates.get(choiceListener.data.getFreightId()).selectedMode = 1;
        } else if (options[which].equals(choiceListener.adapter.context.getString(R.string.activity_order_confirm_common))) {
            choiceListener.adapter.freightStates.get(choiceListener.data.getFreightId()).selectedMode = 2;
        }
        choiceListener.adapter.calculateFee(choiceListener.data);
        dialog.dismiss();
    }
}
