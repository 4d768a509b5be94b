/*
 * Handles a tap on one option of a product attribute. It marks only the tapped option in its row
 * as selected and stores its text, label and position at this attribute's index. It then refreshes
 * the shown selection, the SKU and the quantity.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;
import android.widget.TextView;

import com.ixdelin.mobile.module.product.models.CustomAttr;
import com.ixdelin.mobile.module.product.widget.FlowLayout;

/**
 * 属性选项被点击.
 */
class AttrOptionClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    final FlowLayout layout;

    final int index;

    final CustomAttr attr;

    AttrOptionClickListener(ProductDetailActivity activity, FlowLayout layout, int index, CustomAttr attr) {
        this.activity = activity;
        this.layout = layout;
        this.index = index;
        this.attr = attr;
    }

    @Override
    public void onClick(View view) {
        // Every sibling is cleared first, so only one option per attribute stays selected.
        for (int j = 0; j < layout.getChildCount(); j++) {
            layout.getChildAt(j).setSelected(false);
        }
        view.setSelected(true);
        // index must be below the size of each selection list, since List.set throws otherwise.
        activity.selectedAttrValues.set(index, ((TextView) view).getText().toString());
        activity.selectedAttrLabels.set(index, attr.getText() + ":" + ((TextView) view).getText().toString());
        activity.selectedAttrIndexes.set(index, layout.indexOfChild(view));//记录每个属性选中的ID值
        activity.showSelectedAttrs();
        activity.updateSku();//规格里面选择了就更新数据
        activity.quantityView.setText(String.valueOf(activity.quantity));
        activity.onQuantityChanged();
    }
}
