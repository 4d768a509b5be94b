/*
 * Opens the product detail screen for a tapped search result.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchResultItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes activity.products directly, and the product's id travels as the
        // "id" extra.
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("id", activity.products.get(position).getId());
        activity.startActivity(intent);
    }
}
