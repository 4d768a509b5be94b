/*
 * Click handler that closes its owning tag filter dialog through the dialog's animated dismiss.
 */
package com.ixdelin.mobile.module.product.widget;

import android.view.View;

class TagCloseListener implements View.OnClickListener {

    final TagFilterDialog owner;

    TagCloseListener(TagFilterDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }

}
