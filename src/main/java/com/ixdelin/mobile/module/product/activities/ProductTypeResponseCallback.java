/*
 * Fills the all-categories list from the response, skipping any type flagged as the all-category
 * entry, then redraws the list. The progress bar is hidden on both success and failure.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.ProductType;

/**
 * 获取分类响应
 */
class ProductTypeResponseCallback implements ApiCallback<MaxResponse<ProductType>> {

    final ProductAllTypeActivity activity;

    ProductTypeResponseCallback(ProductAllTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaxResponse<ProductType> response) {
        activity.progressBar.setVisibility(View.GONE);
        for (ProductType productType : response.getResults()) {
            if (productType.isAllCategory()) {
                continue;
            }
            // Results are appended, so a repeated response adds its types after the earlier ones.
            activity.productTypes.add(productType);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(Throwable t) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
