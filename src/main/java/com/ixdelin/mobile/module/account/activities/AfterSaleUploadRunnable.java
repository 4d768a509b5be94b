/*
 * Prepares and starts the upload of each chosen picture, in list order.
 */
package com.ixdelin.mobile.module.account.activities;

import android.graphics.Bitmap;

import com.ixdelin.mobile.module.common.utils.ImageUtil;

class AfterSaleUploadRunnable implements Runnable {
    final AfterSaleApplyDetailActivity activity;

    AfterSaleUploadRunnable(AfterSaleApplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Resetting the counter and the URL array before any upload starts gives each callback a
        // fresh slot, matched to its picture by index.
        activity.finishedCount = 0;
        activity.uploadedUrls = new String[activity.picturePaths.size()];

        for (int i = 0; i < activity.picturePaths.size(); i++) {
            String path = activity.picturePaths.get(i);
            // Each file is decoded, passed through fitToUpload, and uploaded with its index i.
            Bitmap bitmap = ImageUtil.decodeFile(path, 0, 0);
            bitmap = activity.fitToUpload(bitmap);
            activity.uploadBitmap(bitmap, i);
        }
    }
}
