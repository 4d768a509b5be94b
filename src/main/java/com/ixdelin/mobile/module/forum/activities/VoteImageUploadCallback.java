/*
 * Handles the reply to one vote option's image upload. On success it sets the returned URL as the
 * image of the option at this callback's index and recycles the bitmap. A failure, or a reply
 * without a readable "url", shows a toast instead. In every case uploadedCount rises by one and
 * checkUploadDone runs, so failed uploads also count toward completion.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.graphics.Bitmap;

import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.api.ApiCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class VoteImageUploadCallback implements ApiCallback<ResponseBody> {

    final SendVoteActivity activity;
    final int index;
    final Bitmap bitmap;

    VoteImageUploadCallback(SendVoteActivity activity, int index, Bitmap bitmap) {
        this.activity = activity;
        this.index = index;
        this.bitmap = bitmap;
    }

    @Override
    public void onFailure(Throwable e) {
        ToastUtils.show(activity.context, R.string.forum_toast_upload_fail);
        activity.uploadedCount++;
        activity.checkUploadDone();
    }

    @Override
    public void onSuccess(ResponseBody body) {
        try {
            JSONObject jsonObject = new JSONObject(new String(body.bytes()));
            ToastUtils.show("uploadFile jsonObject : " + jsonObject);
            String url = ImageUrlUtil.getImageUrl(jsonObject.getString("url"));
            // The index is the option's position at upload time, so the options list must not be
            // reordered while uploads are in flight.
            activity.options.get(index).setImg(url);
            // The bitmap is recycled only after a parsed success, and it must not be drawn
            // afterwards.
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(activity.context, R.string.forum_toast_upload_fail);
        }

        activity.uploadedCount++;
        activity.checkUploadDone();
    }
}
