/*
 * Opens ImageSlideViewerActivity on the post's image list, starting at index 2 for the third
 * thumbnail. The extras match the other two preview listeners, and the start index is the only
 * value that differs among the three.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.common.activities.ImageSlideViewerActivity;
import com.ixdelin.mobile.module.forum.models.Post;

class ImagePreviewThirdClickListener implements View.OnClickListener {
    final PostListAdapter adapter;
    final Post post;

    ImagePreviewThirdClickListener(PostListAdapter adapter, Post post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ImageSlideViewerActivity.class);
        intent.putExtra("pics", post.getImgs());
        intent.putExtra("position", 2);
        adapter.context.startActivity(intent);
    }
}
