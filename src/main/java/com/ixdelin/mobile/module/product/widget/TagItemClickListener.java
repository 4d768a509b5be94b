/*
 * Toggles the selected flag of the tapped tag and redraws the list. Confirming the selection is
 * left to TagOkListener.
 */
package com.ixdelin.mobile.module.product.widget;

import android.view.View;
import android.widget.AdapterView;

import com.ixdelin.mobile.module.product.models.ProductTag;

class TagItemClickListener implements AdapterView.OnItemClickListener {

    final TagFilterDialog owner;

    TagItemClickListener(TagFilterDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position counts the blank header added in setupList. With one header, a tap at
        // position 3 maps to tags index 2.
        int indexPos = position - owner.listView.getHeaderViewsCount();
        ProductTag tag = owner.tags.get(indexPos);
        if (tag.isSelected()) {
            tag.setSelected(false);
        } else {
            tag.setSelected(true);
        }
        owner.adapter.notifyDataSetChanged();
    }
}
