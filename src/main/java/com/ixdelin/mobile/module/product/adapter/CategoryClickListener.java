/*
 * Click handler bound to each category header row in the product category list; it opens the
 * product list activity for that category, passing its name as title plus id, recommend, banner
 * and seq extras.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.product.activities.ProductsActivity;
import com.ixdelin.mobile.module.product.models.SecondCategory;

class CategoryClickListener implements View.OnClickListener {
    CategoryClickListener(ProductCategoryAdapter productCategoryAdapter, SecondCategory secondCategory) {
        this.productCategoryAdapter = productCategoryAdapter;
        this.secondCategory = secondCategory;
    }

    final ProductCategoryAdapter productCategoryAdapter;
    final SecondCategory secondCategory;

    @Override
    public void onClick(View v) {
        // Uses the adapter's context field, which createHolder sets from the parent, so a holder
        // exists before any click can happen.
        Intent intent = new Intent(productCategoryAdapter.context, ProductsActivity.class);
        intent.putExtra("title", secondCategory.getName());
        intent.putExtra("id", secondCategory.getId());
        intent.putExtra("recommend", secondCategory.isRecommend());
        intent.putExtra("banner", secondCategory.isBanner());
        intent.putExtra("seq", secondCategory.getSeq());
        productCategoryAdapter.context.startActivity(intent);
    }
}
