/*
 * Opens the image slide viewer with the given picture list under the "pics" extra, then closes the
 * avatar dialog.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.common.activities.ImageSlideViewerActivity;

import java.util.ArrayList;

class ImageSlideClickListener implements View.OnClickListener {
    final UserInfoActivity activity;
    final ArrayList pictures;

    ImageSlideClickListener(UserInfoActivity activity, ArrayList pictures) {
        this.activity = activity;
        this.pictures = pictures;
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent(activity, ImageSlideViewerActivity.class);
        // The ArrayList is passed as a Serializable extra, so its elements must be serializable
        // too.
        mIntent.putExtra("pics", pictures);
        activity.startActivity(mIntent);
        activity.avatarDialog.dismiss();
    }
}
