/*
 * Removes one photo from an AfterSalePicAdapter's list and redraws the grid.
 */
package com.ixdelin.mobile.module.account.adapter;

import android.graphics.Bitmap;
import android.view.View;

class DeletePicClickListener implements View.OnClickListener {

    final AfterSalePicAdapter adapter;
    final int position;
    final String path;

    DeletePicClickListener(AfterSalePicAdapter adapter, int position, String path) {
        this.adapter = adapter;
        this.position = position;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        adapter.pics.remove(position);
        // The same path can appear more than once and share one cached bitmap, so the bitmap is
        // recycled and evicted only when no entry still uses it.
        if (!adapter.pics.contains(path)) {
            Bitmap b = adapter.cache.get(path);
            if (b != null) {
                b.recycle();
            }
            adapter.cache.remove(path);
        }
        adapter.notifyDataSetChanged();
    }
}
