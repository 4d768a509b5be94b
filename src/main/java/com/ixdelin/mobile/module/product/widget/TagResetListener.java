/*
 * Clears the selected flag on every tag in the dialog's list and redraws it. The dialog stays open
 * and the confirm listener is not called.
 */
package com.ixdelin.mobile.module.product.widget;

import android.view.View;

import com.ixdelin.mobile.module.product.models.ProductTag;

class TagResetListener implements View.OnClickListener {

    final TagFilterDialog owner;

    TagResetListener(TagFilterDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View v) {
        for (ProductTag p : owner.tags) {
            p.setSelected(false);
        }
        owner.adapter.notifyDataSetChanged();
    }

}
