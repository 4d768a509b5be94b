/*
 * Picasso transformation that scales a loaded image to the width of the post's image container
 * while keeping its aspect ratio.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.graphics.Bitmap;

class DesiredWidthTransformation implements com.squareup.picasso.Transformation {

    final PostDetailActivity activity;

    DesiredWidthTransformation(PostDetailActivity activity) {
        this.activity = activity;
    }

    public Bitmap transform(Bitmap bitmap) {
        int width = activity.imageContainer.getWidth();
        if (bitmap.getWidth() != 0) {
            // For example, a 400x300 bitmap in a 1080-wide container gives 300 / 400 * 1080 = 810.
            int height = (int) ((double) bitmap.getHeight() / bitmap.getWidth() * width);
            // A zero width, such as a container not yet laid out, or a zero height leaves the
            // bitmap unscaled.
            if (height != 0 && width != 0) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, false);
                // Picasso expects the source to be recycled when a new bitmap is returned; the
                // same object is kept when no new one was made.
                if (scaled != bitmap)
                    bitmap.recycle();
                bitmap = scaled;
            }
        }
        return bitmap;
    }

    public String key() {
        // Picasso uses this key to identify the transformation in its cache keys.
        return "transformation desiredWidth";
    }
}
