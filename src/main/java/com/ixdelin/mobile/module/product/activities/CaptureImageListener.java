/*
 * Opens the camera from the order-confirm photo dialog and asks it to write the picture to a file
 * that the activity creates. The dialog is then closed.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

class CaptureImageListener implements View.OnClickListener {

    private final OrderConfirmActivity activity;

    CaptureImageListener(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Create the File where the photo should go
        File file = activity.createImageFile();
        // The URI is stored on the activity so the photo's location can still be read after the
        // camera returns.
        activity.imageUri = Uri.fromFile(file);
        pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);
        pictureIntent.putExtra("return-data", true);
        // The camera starts only if some app can handle the capture intent; the dialog is
        // dismissed either way.
        if (pictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(pictureIntent, 1);
        }
        activity.photoDialog.dismiss();
    }
}
