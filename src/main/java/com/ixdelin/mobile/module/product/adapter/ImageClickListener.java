/*
 * Starts ImageSlideViewerActivity when a pager image is tapped, passing the adapter's unconverted
 * URL list as "pics" and this page's index as "position". ImagePagerAdapter gives each page its
 * own instance, fixed to the index it was created for.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.common.activities.ImageSlideViewerActivity;

class ImageClickListener implements View.OnClickListener {
    final ImagePagerAdapter adapter;
    final int position;

    ImageClickListener(ImagePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ImageSlideViewerActivity.class);
        intent.putStringArrayListExtra("pics", adapter.images);
        intent.putExtra("position", position);
        adapter.context.startActivity(intent);
    }
}
