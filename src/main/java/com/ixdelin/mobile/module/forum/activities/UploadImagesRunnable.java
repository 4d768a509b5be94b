package com.ixdelin.mobile.module.forum.activities;

import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.common.utils.ImageUtil;

class UploadImagesRunnable implements Runnable {
    final SendPostClickListener owner;

    UploadImagesRunnable(SendPostClickListener owner) {
        this.owner = owner;
    }

    /**
     * Runs off the UI thread. Each image's index goes with it and matches its slot in
     * imageUrls.
     */
    public void run() {
        owner.activity.uploadedCount = 0;
        owner.activity.imageUrls = new String[owner.activity.imagePaths.size()];
        for (int i = 0; i < owner.activity.imagePaths.size(); i++) {
            String path = owner.activity.imagePaths.get(i);
            // scale each image to half the screen size before uploading
            owner.activity.uploadImage(ImageUtil.decodeFile(path, DisplayUtils.getScreenWidth(owner.activity.context) / 2, DisplayUtils.getScreenHeight(owner.activity.context) / 2), i);
        }

    }
}
