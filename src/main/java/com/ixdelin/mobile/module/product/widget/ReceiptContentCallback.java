/*
 * Records the chosen content option on the owning dialog by copying the name at the selected
 * position into selectedContent.
 */
package com.ixdelin.mobile.module.product.widget;

import com.ixdelin.mobile.module.product.adapter.OnOptionSelectedListener;

class ReceiptContentCallback implements OnOptionSelectedListener{

    final ReceiptDialog owner;

    ReceiptContentCallback(ReceiptDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onOptionSelected(int position) {
        owner.selectedContent = owner.contentNames[position];
    }
}
