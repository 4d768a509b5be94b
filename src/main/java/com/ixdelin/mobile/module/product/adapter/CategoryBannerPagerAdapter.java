/*
 * Pager adapter that builds one center-cropped ImageView per banner category and loads its banner
 * icon through Picasso with a placeholder. Each page object is the view itself, which
 * isViewFromObject and destroyItem rely on.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.product.Drawables;
import com.ixdelin.mobile.module.product.models.SecondCategory;

import java.util.List;

public class CategoryBannerPagerAdapter extends PagerAdapter {

    private Context context;
    private List<SecondCategory> banners;

    public CategoryBannerPagerAdapter(Context context, List<SecondCategory> banners) {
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
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged rather than
        // keep old images.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String url = banners.get(position).getBannerIcon();
        Picasso
                .with(context)
                .load(ImageUrlUtil.getImageUrl(url))
                .placeholder(Drawables.def_item)
                .into(imageView);
        // The pager does not add the page itself, so the view must be attached to the container
        // here.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
