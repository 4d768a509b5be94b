/*
 * Sets the product page's favor state from a favorites query. A non-null produce result marks the
 * product as favored and takes favorId from the first favor product, if there is one. A null
 * result or a failed call marks it as not favored.
 */
package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.common.models.FavorList;
import com.ixdelin.mobile.module.product.api.ApiCallback;

class FavorListCallback implements ApiCallback<FavorList> {

    final ProductDetailActivity activity;

    FavorListCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FavorList favorList) {
        if (favorList.getResultList().getProduceResults() != null) {
            activity.setFavorState(true);
            if (favorList.getFavorProduct() != null && favorList.getFavorProduct().size() > 0) {
                activity.favorId = favorList.getFavorProduct().get(0).getSelfId();
            }
        } else {
            activity.setFavorState(false);
        }
    }

    @Override
    public void onFail(Throwable t) {
        activity.setFavorState(false);
    }
}
