/*
 * Opens the product list activity for a home-grid category cell, sending the category name as
 * title along with its id, recommend, banner and seq values, through the context of the
 * HomeAdapter that created it.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.product.activities.ProductsActivity;
import com.ixdelin.mobile.module.product.models.SecondCategory;

class HomeCategoryClickListener implements View.OnClickListener {
    HomeCategoryClickListener(HomeAdapter homeAdapter, SecondCategory secondCategory) {
        this.homeAdapter = homeAdapter;
        this.secondCategory = secondCategory;
    }

    final HomeAdapter homeAdapter;
    final SecondCategory secondCategory;

    @Override
    public void onClick(View view) {
        // The extra keys match those set by the banner tap and category header listeners.
        Intent intent = new Intent(homeAdapter.context, ProductsActivity.class);
        intent.putExtra("title", secondCategory.getName());
        intent.putExtra("id", secondCategory.getId());
        intent.putExtra("recommend", secondCategory.isRecommend());
        intent.putExtra("banner", secondCategory.isBanner());
        intent.putExtra("seq", secondCategory.getSeq());
        homeAdapter.context.startActivity(intent);
    }
}
