/*
 * Click handler for the gallery choice in a picture picker dialog: it launches the system image
 * picker for a result and then hides the dialog.
 */
package com.ixdelin.mobile.module.account.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks a picture from the gallery (request 2) and closes the picker dialog.
 */
class GalleryPickListener implements View.OnClickListener {
    final Activity activity;
    final Dialog dialog;

    GalleryPickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Request code 2 must match what the owning activity treats as a gallery pick;
        // RequireInfoActivity reads the chosen image from the result's data Uri for that code.
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
        dialog.dismiss();
    }
}
