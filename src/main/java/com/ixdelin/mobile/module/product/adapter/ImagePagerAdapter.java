/*
 * Shows one center-cropped ImageView per image URL in a PagerAdapter. Each URL goes through
 * ImageUrlUtil and is loaded by Picasso, and every page opens the full-screen viewer through
 * ImageClickListener.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for image slider data.
 */
public class ImagePagerAdapter extends PagerAdapter {
    Context context;
    ArrayList<String> images;

    public ImagePagerAdapter(Context context, List<String> images) {
        this.context = context;
        // The cast requires the caller to pass an actual ArrayList, or construction throws
        // ClassCastException; ImageClickListener hands this list to putStringArrayListExtra.
        this.images = (ArrayList<String>) images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // Unlike the banner pager, no placeholder is set, so a page stays blank until its image
        // loads.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String imageUrl = images.get(position);
        com.squareup.picasso.Picasso.with(context)
                .load(ImageUrlUtil.getImageUrl(imageUrl))
                .into(imageView);
        imageView.setOnClickListener(new ImageClickListener(this, position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
