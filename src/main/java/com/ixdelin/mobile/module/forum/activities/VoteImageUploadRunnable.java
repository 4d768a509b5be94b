/*
 * Turns each vote option's local image into a bitmap bounded by half the screen size and passes it
 * to uploadImage with the option's position. Each option leads to one uploadImage call. Null is
 * passed when a content image can't be read, so the upload callbacks still run for that position.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.common.utils.ImageUtil;
import com.ixdelin.mobile.module.forum.models.Option;

import java.io.IOException;

class VoteImageUploadRunnable implements Runnable {

    final SendVoteActivity activity;

    VoteImageUploadRunnable(SendVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The counter is reset before any upload starts, so the callbacks count this batch from
        // zero.
        activity.uploadedCount = 0;

        int index = 0;
        for (Option option : activity.options) {
            // Paths ending in ".ixdelin" are decoded as files. Anything else is parsed as a content
            // Uri.
            if (option.getLocalUrl().endsWith(".ixdelin")) {
                // The bounds are half the screen width and height, for example 540 by 960 on a
                // 1080 by 1920 screen.
                Bitmap compressBitmap = ImageUtil.decodeFile(
                        option.getLocalUrl(),
                        DisplayUtils.getScreenWidth(activity.context) / 2,
                        DisplayUtils.getScreenHeight(activity.context) / 2);
                activity.uploadImage(compressBitmap, index);
            } else {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(),
                            Uri.parse(option.getLocalUrl()));
                    Bitmap compressBitmap = ImageUtil.scaleBitmap(activity.context,
                            Uri.parse(option.getLocalUrl()), bitmap,
                            DisplayUtils.getScreenWidth(activity.context) / 2,
                            DisplayUtils.getScreenHeight(activity.context) / 2);
                    activity.uploadImage(compressBitmap, index);
                } catch (IOException e) {
                    // A read error still calls uploadImage, with null, so this position is not
                    // skipped.
                    activity.uploadImage(null, index);
                    e.printStackTrace();
                }
            }
            // index follows the options order, and the upload callbacks write back using that same
            // index.
            index++;
        }
    }
}
