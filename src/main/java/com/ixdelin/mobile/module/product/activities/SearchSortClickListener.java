/*
 * Opens a single-choice dialog of six sort orders for the search results, with the activity's
 * current sortIndex preselected.
 */
package com.ixdelin.mobile.module.product.activities;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.ProductStyles;

class SearchSortClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchSortClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, ProductStyles.AppCompatAlertDialogStyle);
        // The array order fixes each option's index: 0 begin time down, 1 begin time up, 2 price
        // up, 3 price down, 4 sell down, 5 sell up. SearchSortDialogListener passes that index to
        // applySort.
        builder.setSingleChoiceItems(new CharSequence[]{
                activity.getString(ProductResourceIds.activity_search_sort_begin_time_down),
                activity.getString(ProductResourceIds.activity_search_sort_begin_time_up),
                activity.getString(ProductResourceIds.activity_search_sort_price_up),
                activity.getString(ProductResourceIds.activity_search_sort_price_down),
                activity.getString(ProductResourceIds.activity_search_sort_sell_down),
                activity.getString(ProductResourceIds.activity_search_sort_sell_up),
        }, activity.sortIndex, new SearchSortDialogListener(this));

        builder.create().show();
    }
}
