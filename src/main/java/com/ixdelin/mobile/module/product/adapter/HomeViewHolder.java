/*
 * Holder for both home-grid row types. The constructor looks up only the views of the given type:
 * type 0 fills bannerPager and indicator, type 1 fills categoryIcon and categoryName, and the
 * other pair stays null.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.widget.Indicator;
import com.ixdelin.mobile.module.product.ProductIds;

class HomeViewHolder extends RecyclerView.ViewHolder {

    final HomeAdapter homeAdapter;
    /**
     * The whole item view, used as the click target for category cells.
     */
    public View rootView;

    // head view
    public ViewPager bannerPager;
    public Indicator indicator;

    // second category
    public ImageView categoryIcon;
    public TextView categoryName;

    public HomeViewHolder(HomeAdapter homeAdapter, View itemView, int type) {
        super(itemView);
        this.homeAdapter = homeAdapter;
        rootView = itemView;

        // The type passed here must match the one bindHolder later switches on, or the fields it
        // uses will be null.
        switch (type) {
            case 0:
                bannerPager = (ViewPager) itemView.findViewById(ProductIds.head_view_pager);
                indicator = (Indicator) itemView.findViewById(ProductIds.head_indicator_layout);
                break;
            case 1:
                categoryIcon = (ImageView) itemView.findViewById(ProductIds.category_icon);
                categoryName = (TextView) itemView.findViewById(ProductIds.category_name);
                break;
        }
    }
}
