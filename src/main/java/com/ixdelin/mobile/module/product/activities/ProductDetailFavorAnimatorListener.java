/*
 * Animator listener that sets the product page's favor state to true as soon as the favor
 * animation starts, not when it ends.
 */
package com.ixdelin.mobile.module.product.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 收藏动画监听
 */
class ProductDetailFavorAnimatorListener extends AnimatorListenerAdapter {

    final ProductDetailActivity activity;

    ProductDetailFavorAnimatorListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.setFavorState(true);
    }
}
