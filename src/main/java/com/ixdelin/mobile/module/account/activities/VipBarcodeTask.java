package com.ixdelin.mobile.module.account.activities;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.ixdelin.mobile.module.account.utils.CodeUtils;

import java.lang.ref.WeakReference;

/**
 * Renders a 500x120 barcode from the given string off the UI thread. The weak reference lets a
 * finished screen be collected while the task is pending.
 */
class VipBarcodeTask extends AsyncTask<String, Void, Bitmap> {

    private WeakReference<VipActivity> activityRef;

    public VipBarcodeTask(VipActivity activity){

        activityRef = new WeakReference<VipActivity>(activity);
    }

    @Override
    protected Bitmap doInBackground(String... params) {


        // Only the first argument is used.
        return loadBitmap(params[0]);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {

        showBitmap(bitmap);
    }

    protected Bitmap loadBitmap(String code){

        return CodeUtils.createBarcode(code, 500, 120);
    }

    protected void showBitmap(Bitmap bitmap){

        final VipActivity activity = activityRef.get();
        // the activity may already be gone when loading finishes
        if (activity == null) {
            return;
        }

        activity.barCodeImage.setImageBitmap(bitmap);
        // imageLoaded is shared with VipQrCodeTask. Whichever image arrives second hides the
        // progress view, and the first only sets the flag.
        if(activity.imageLoaded){

            activity.progressView.setVisibility(View.GONE);
        }else{

            activity.imageLoaded = true;
        }

    }
}
