/*
 * Each page is an ImageView built on demand. Picasso loads it from the full URL of the picture's
 * path, and the page is removed from the pager once it leaves.
 */
package com.ixdelin.mobile.module.common.activities;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixdelin.mobile.module.common.R;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.squareup.picasso.Picasso;

/**
 * One ImageView page per picture of the viewer.
 */
class ImageSlideAdapter extends PagerAdapter {
    final ImageSlideViewerActivity activity;

    ImageSlideAdapter(ImageSlideViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pics.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so the match is by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A tap on any page closes the viewer.
        imageView.setOnClickListener(new FinishClickListener(activity));
        Picasso.with(activity).load(ImageUrlUtil.getImageUrl(activity.pics.get(position)))
                .placeholder(R.drawable.def_item_details).error(R.drawable.def_item_details).into(imageView);
        // The view has to be added to the container here; the pager only receives the returned
        // key.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
