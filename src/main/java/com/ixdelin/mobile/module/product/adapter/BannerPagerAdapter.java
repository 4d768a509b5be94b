/*
 * Feeds a PagerAdapter with one center-cropped ImageView per Banner. Each page's URL goes through
 * ImageUrlUtil and is loaded by Picasso, with a placeholder shown until the image arrives.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.product.ProductDrawables;
import com.ixdelin.mobile.module.product.models.Banner;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Held by reference: getCount and instantiateItem read it live, so changes must be followed by
     * notifyDataSetChanged.
     */
    private List<Banner> banners;

    public BannerPagerAdapter(Context context, List<Banner> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        String url = banners.get(position).getUrl();
        com.squareup.picasso.Picasso.with(context)
                .load(ImageUrlUtil.getImageUrl(url))
                .placeholder(ProductDrawables.def_item_details)
                .into(imageView);
        container.addView(imageView);
        // The view itself is the page key, which is why isViewFromObject compares by identity.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager destroy and rebuild all pages on each
        // notifyDataSetChanged, so a changed banner list shows at once.
        return POSITION_NONE;
    }
}
