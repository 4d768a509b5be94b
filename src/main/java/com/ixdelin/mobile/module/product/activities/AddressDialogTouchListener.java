/*
 * Closes the address dialog when a touch ends. It returns true for every event, so no touch on the
 * view is passed on.
 */
package com.ixdelin.mobile.module.product.activities;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

class AddressDialogTouchListener implements View.OnTouchListener {

    final ProductDetailActivity activity;

    final Dialog dialog;

    AddressDialogTouchListener(ProductDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dialog.dismiss();
        }
        return true;
    }
}
