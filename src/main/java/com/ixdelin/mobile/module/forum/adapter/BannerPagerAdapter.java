/*
 * Feeds a ViewPager one CENTER_CROP ImageView per Banner, loading each banner's URL through
 * ImageUrlUtil and Picasso with def_item_details as the placeholder. The page view itself serves
 * as the key object: instantiateItem adds and returns it, isViewFromObject matches by identity,
 * and destroyItem removes it.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.forum.DrawableResources;
import com.ixdelin.mobile.module.forum.models.Banner;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * Held by reference without copying, and getCount reads its size on each call, so a change
     * needs notifyDataSetChanged before the pager sees it.
     */
    private List<Banner> banners;
    private Context context;

    public BannerPagerAdapter(Context context, List<Banner> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String imageUrl = banners.get(position).getUrl();
        com.squareup.picasso.Picasso.with(context)
                .load(ImageUrlUtil.getImageUrl(imageUrl))
                .placeholder(DrawableResources.def_item_details).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
