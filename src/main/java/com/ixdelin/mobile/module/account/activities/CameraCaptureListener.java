/*
 * Click handler that launches the camera to write a photo into a new file, keeps that file's Uri
 * on the activity, and closes the avatar dialog.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

class CameraCaptureListener implements View.OnClickListener {

    final UserInfoActivity activity;

    CameraCaptureListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The Uri is saved on the activity before launching because the camera writes to this file
        // rather than returning it.
        activity.photoUri = Uri.fromFile(activity.createPhotoFile());
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
        cameraIntent.putExtra("return-data", true);
        // If no camera app resolves the intent, nothing is launched, but the dialog is still
        // dismissed.
        if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(cameraIntent, 1);
        }
        activity.avatarDialog.dismiss();
    }
}
