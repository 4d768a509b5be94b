/*
 * Receives the product detail. On success it swaps the progress bar for the content and bottom
 * views, stores the product, builds and binds the product views, and records a product-view event
 * with the product's category list. On failure it hides the progress bar and shows an error.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.analytics.EventTracker;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.Product;
import com.ixdelin.mobile.module.product.utils.CategoryUtils;

import java.util.List;

class ProductDataCallback implements ApiCallback<Product> {

    final ProductDetailActivity activity;

    ProductDataCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Product product) {
        ToastUtils.log("fetchProductData product : " + product);
        activity.progressBar.setVisibility(View.GONE);
        activity.contentView.setVisibility(View.VISIBLE);
        activity.bottomView.setVisibility(View.VISIBLE);
        // The field is set before the view setup calls, and the tracking below reads the product
        // back through it.
        activity.product = product;
        activity.initProductViews();
        activity.bindProduct(activity.product);
        List<String> categories = CategoryUtils.toList(activity.product.getCategories());
        EventTracker.trackProductView(activity, activity.productId, activity.product.getTitle(), categories);
    }

    @Override
    public void onFail(Throwable throwable) {
        activity.progressBar.setVisibility(View.GONE);
        // A failure whose message contains 651 shows the not-exist toast and closes the screen.
        // Any other failure, including one with a null message, shows a server-error toast and
        // keeps the screen open with its content still hidden.
        if (throwable.getMessage() != null && throwable.getMessage().contains(String.valueOf(651))) {
            ToastUtils.show(activity, ProductResourceIds.activity_product_detail_product_not_exist);
            activity.finish();
        } else {
            ToastUtils.show(activity, ProductResourceIds.activity_product_detail_server_error);
        }
    }
}
