/*
 * Starts the camera from RequireInfoActivity's capture dialog, asks it to write the photo to a
 * file the activity creates, and closes the dialog.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

/**
 * 拍照监听器
 */

class CaptureImageListener implements View.OnClickListener {

    private final RequireInfoActivity activity;

    CaptureImageListener(RequireInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The URI is kept on the activity as well as handed to the camera, which writes the photo
        // to EXTRA_OUTPUT.
        activity.photoUri = Uri.fromFile(activity.createImageFile());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
        intent.putExtra("return-data", true);

        // If no app can handle the capture intent, nothing starts, but the dialog below still
        // closes.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, 1);
        }
        activity.captureDialog.dismiss();
    }
}
