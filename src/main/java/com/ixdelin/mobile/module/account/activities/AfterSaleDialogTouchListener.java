/*
 * Touch handler that dismisses the given dialog when a finger lifts from the view.
 */
package com.ixdelin.mobile.module.account.activities;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

class AfterSaleDialogTouchListener implements View.OnTouchListener {
    final AfterSaleReturnActivity activity;
    final Dialog dialog;

    AfterSaleDialogTouchListener(AfterSaleReturnActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only ACTION_UP dismisses, so pressing and moving do not close the dialog early.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            dialog.dismiss();
        }

        // Returning true consumes every touch event, including the ones that do not dismiss.
        return true;
    }
}
