/*
 * Handles the result of adding the product to favorites. Success stores the returned id as favorId
 * and plays the favor animation; failure shows a toast.
 */
package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.common.models.FavorAddResponse;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.api.ApiCallback;

class FavorAddCallback implements ApiCallback<FavorAddResponse> {

    final ProductDetailActivity activity;

    FavorAddCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FavorAddResponse favorAddResponse) {
        //保存favorId
        activity.favorId = String.valueOf(favorAddResponse.getId());
        activity.playFavorAnimation();
        // The favor button is enabled again on both success and failure, so it can be used again
        // whatever the result.
        activity.favorButton.setEnabled(true);
    }

    @Override
    public void onFail(Throwable throwable) {
        activity.favorButton.setEnabled(true);
        ToastUtils.show(activity, ProductResourceIds.activity_detail_favor_failed);
    }
}
