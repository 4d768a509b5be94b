/*
 * On tap, opens the image slide viewer with all of the post's image URLs and the index of the
 * tapped one, so the viewer starts there.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.common.activities.ImageSlideViewerActivity;

class ImageClickListener implements android.view.View.OnClickListener {

    final PostDetailActivity activity;
    final String imageUrl;

    ImageClickListener(PostDetailActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, ImageSlideViewerActivity.class);
        intent.putExtra("pics", activity.post.getImgs());
        // indexOf returns -1 if the URL is not in the list, and the first match if the URL appears
        // twice.
        intent.putExtra("position", activity.post.getImgs().indexOf(imageUrl));
        activity.startActivity(intent);
    }
}
