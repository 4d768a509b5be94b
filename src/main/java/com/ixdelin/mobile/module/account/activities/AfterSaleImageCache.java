/*
 * LRU cache of bitmaps keyed by string, with size measured in bytes rather than entry count.
 */
package com.ixdelin.mobile.module.account.activities;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class AfterSaleImageCache extends LruCache<String, Bitmap> {
    final AfterSaleApplyDetailActivity activity;

    AfterSaleImageCache(AfterSaleApplyDetailActivity activity, int maxSize) {
        super(maxSize);
        this.activity = activity;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return bitmapSize(key, value);
    }

    protected int bitmapSize(String local, Bitmap bitmap) {
        // Size is row bytes times height. For example, 100 rows of 400 bytes count as 40000, so
        // maxSize is a byte budget.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
