/*
 * Pages through a list of drawable resource IDs. It creates one center-cropped ImageView per page
 * and has Picasso load the resource into it. Each ImageView is both the page's key object and its
 * view, which isViewFromObject and destroyItem rely on.
 */
package com.ixdelin.mobile.appmaker.a;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

	private Context context;
	private List<Integer> images;

	public ImagePagerAdapter(Context contextIn, List<Integer> images) {
		this.context = contextIn;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Returning POSITION_NONE makes the ViewPager treat every page as gone on
	 * notifyDataSetChanged, so all pages are rebuilt.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);

		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		Picasso.with(context).load(images.get(position).intValue()).into(imageView);

		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
