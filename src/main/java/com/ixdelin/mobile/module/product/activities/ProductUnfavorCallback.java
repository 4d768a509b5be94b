/*
 * Handles the reply to an unfavor request on the product detail screen, re-enabling the favor
 * button whatever the outcome.
 */
package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.api.ApiCallback;

import okhttp3.ResponseBody;

class ProductUnfavorCallback implements ApiCallback<ResponseBody> {
    final ProductDetailActivity activity;

    ProductUnfavorCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody response) {
        activity.favorButton.setEnabled(true);
        // Only a successful reply marks the product as not favored; a failure keeps the favor
        // state and shows a toast.
        activity.setFavor(false);
    }

    @Override
    public void onFailure(Throwable e) {
        activity.favorButton.setEnabled(true);
        ToastUtils.show(activity,
                ProductResourceIds.activity_detail_unfavor_failed);
    }
}
