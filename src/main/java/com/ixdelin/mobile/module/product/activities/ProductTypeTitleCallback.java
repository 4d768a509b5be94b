/*
 * Sets the given TextView to the title of the first product type in the response.
 */
package com.ixdelin.mobile.module.product.activities;

import android.widget.TextView;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.ProductType;

class ProductTypeTitleCallback implements ApiCallback<MaxResponse<ProductType>> {
    final ProductsActivity activity;
    final TextView view;

    ProductTypeTitleCallback(ProductsActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onSuccess(MaxResponse<ProductType> response) {
        // A null or empty result list, or a failed request, leaves the view's text as it was;
        // results after the first are ignored.
        if (response.getResults() == null || response.getResults().isEmpty()) {
            return;
        }
        view.setText(response.getResults().get(0).getTitle());
    }

    @Override
    public void onFailure(Throwable e) {

    }
}
