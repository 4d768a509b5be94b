/*
 * Turns a confirmed single tap on the banner into opening the product list for the banner category
 * currently shown. It reads the adapter's current index, which the page listener and the
 * auto-scroll task keep updated, and passes that category's name, id, recommend, banner and seq as
 * Intent extras.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.activities.ProductsActivity;
import com.ixdelin.mobile.module.product.models.SecondCategory;

class BannerGestureListener extends GestureDetector.SimpleOnGestureListener {
    BannerGestureListener(HomeAdapter homeAdapter) {
        this.homeAdapter = homeAdapter;
    }

    final HomeAdapter homeAdapter;

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        ToastUtils.show("banner onSingleTapConfirmed");
        // currentPosition stays within 0..banners.size()-1 because both of its writers keep it
        // there.
        SecondCategory category = homeAdapter.banners.get(homeAdapter.currentPosition);
        Intent intent = new Intent(homeAdapter.context, ProductsActivity.class);
        intent.putExtra("title", category.getName());
        intent.putExtra("id", category.getId());
        intent.putExtra("recommend", category.isRecommend());
        intent.putExtra("banner", category.isBanner());
        intent.putExtra("seq", category.getSeq());
        homeAdapter.context.startActivity(intent);
        return true;
    }
}
