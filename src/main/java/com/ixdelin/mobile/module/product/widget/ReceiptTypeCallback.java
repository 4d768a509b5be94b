/*
 * Records the chosen type option on the owning dialog by copying the name at the selected position
 * into selectedType.
 */
package com.ixdelin.mobile.module.product.widget;

import com.ixdelin.mobile.module.product.adapter.OnOptionSelectedListener;

class ReceiptTypeCallback implements OnOptionSelectedListener {

    final ReceiptDialog owner;

    ReceiptTypeCallback(ReceiptDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onOptionSelected(int position) {
        owner.selectedType = owner.typeNames[position];
    }
}
