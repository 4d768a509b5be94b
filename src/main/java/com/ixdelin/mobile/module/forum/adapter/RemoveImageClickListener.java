/*
 * Deletes the image at this cell's bound position from the send-post grid.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.view.View;

class RemoveImageClickListener implements View.OnClickListener {

    final SendPostImageAdapter adapter;
    final int position;
    final String path;

    RemoveImageClickListener(SendPostImageAdapter adapter, int position, String path) {
        this.adapter = adapter;
        this.position = position;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        this.adapter.imagePaths.remove(position);
        // The same path can appear more than once, so its cached bitmap is recycled and evicted
        // only after its last copy is gone.
        if (!this.adapter.imagePaths.contains(path)) {
            this.adapter.bitmapCache.get(path).recycle();
            this.adapter.bitmapCache.remove(path);
        }
        this.adapter.notifyDataSetChanged();
    }
}
