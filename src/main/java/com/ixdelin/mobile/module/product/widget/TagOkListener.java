/*
 * Confirms the tag selection by calling the optional TagFilterConfirmListener first and then
 * starting the animated close. The listener therefore runs while the dialog is still on screen.
 */
package com.ixdelin.mobile.module.product.widget;

import android.view.View;

class TagOkListener implements View.OnClickListener {

    final TagFilterDialog owner;

    TagOkListener(TagFilterDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onConfirm();
        }
        owner.dismiss();
    }

}
