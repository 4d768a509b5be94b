/*
 * Opens the screen for a tapped category. A category with fewer than one second-level entry goes
 * to the product list; any other goes to the second-category screen. Both paths pass the same
 * extras (title, id, recommend, banner and seq), so either receiving screen reads these keys.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.Intent;

import com.ixdelin.mobile.module.product.listener.ProductTypeSelectListener;
import com.ixdelin.mobile.module.product.models.ProductType;

/**
 * 分类被点击
 */
class ProductTypeClickListener implements ProductTypeSelectListener {

    final BaseProductActivity activity;

    ProductTypeClickListener(BaseProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(ProductType productType) {
        // A second-level count of 0 or below is treated as having no subcategories.
        if (productType.getSecondCount() < 1) {
            Intent intent = new Intent(activity, ProductsActivity.class);
            intent.putExtra("title", productType.getTitle());
            intent.putExtra("id", productType.getId());
            intent.putExtra("recommend", productType.isRecommend());
            intent.putExtra("banner", productType.isBanner());
            intent.putExtra("seq", productType.getSeq());
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, SecondCategoryActivity.class);
            intent.putExtra("title", productType.getTitle());
            intent.putExtra("id", productType.getId());
            intent.putExtra("recommend", productType.isRecommend());
            intent.putExtra("banner", productType.isBanner());
            intent.putExtra("seq", productType.getSeq());
            activity.startActivity(intent);
        }
    }
}
