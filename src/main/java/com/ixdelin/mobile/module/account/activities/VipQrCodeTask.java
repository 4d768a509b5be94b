/*
 * Builds a 1000 by 1000 QR code bitmap from the given code on a background thread and shows it in
 * the VIP screen's QR image. The activity is held through a WeakReference, so a screen closed
 * before the task finishes is skipped. The task shares the imageLoaded flag with VipBarcodeTask,
 * and only the second image to arrive hides the progress view.
 */
package com.ixdelin.mobile.module.account.activities;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.ixdelin.mobile.module.account.utils.CodeUtils;

import java.lang.ref.WeakReference;

class VipQrCodeTask extends AsyncTask<String, Void, Bitmap> {

    private WeakReference<VipActivity> activityRef;

    public VipQrCodeTask(VipActivity activity){

        activityRef = new WeakReference<VipActivity>(activity);
    }

    @Override
    protected Bitmap doInBackground(String... params) {

        // Only the first argument passed to execute is used.
        return loadBitmap(params[0]);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {

        showBitmap(bitmap);

    }

    protected Bitmap loadBitmap(String code){

        return CodeUtils.createQrCode(code, 1000, 1000);
    }

    protected void showBitmap(Bitmap bitmap){

        super.onPostExecute(bitmap);

        final VipActivity activity = activityRef.get();
        // the activity may already be gone when loading finishes
        if (activity == null) {
            return;
        }

        activity.qrCodeImage.setImageBitmap(bitmap);
        // If the barcode image arrived first, this one hides the progress view. Otherwise it only
        // sets the flag for the barcode task.
        if(activity.imageLoaded){

            activity.progressView.setVisibility(View.GONE);
        }else{

            activity.imageLoaded = true;
        }

    }
}
