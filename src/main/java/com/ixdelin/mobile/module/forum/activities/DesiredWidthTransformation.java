package com.ixdelin.mobile.module.forum.activities;

import android.graphics.Bitmap;

class DesiredWidthTransformation implements com.squareup.picasso.Transformation {

    final PostDetailActivity activity;

    DesiredWidthTransformation(PostDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Scales to the container width and keeps the aspect ratio. A 400x300 bitmap in a 1080-wide
     * container becomes 1080x810.
     */
    public Bitmap transform(Bitmap bitmap) {
        int i = activity.imageContainer.getWidth();
        if (bitmap.getWidth() != 0) {
            int j = (int) ((double) bitmap.getHeight() / bitmap.getWidth() * i);
            // A zero container width or a zero scaled height returns the original bitmap.
            if (j != 0 && i != 0) {
                Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, i, j, false);
                // The source is recycled only when a new bitmap was created.
                if (bitmap1 != bitmap)
                    bitmap.recycle();
                bitmap = bitmap1;
            }
        }
        return bitmap;
    }

    public String key() {
        return "transformation desiredWidth";
    }
}
