/*
 * Handles the result of an image upload for the custom attribute row at uploadIndex in
 * RequireInfoActivity. On success it turns the reply's url field into an image address via
 * ImageUrlUtil, loads it into that row's ImageView with Picasso, and makes it the row's only
 * stored value. Any failure shows an upload-failed toast.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;
import android.widget.ImageView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 上传回调
 */

class UploadCallback implements ApiCallback<ResponseBody> {

    private final RequireInfoActivity activity;

    UploadCallback(RequireInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e) {
        ToastUtils.show(activity, R.string.activity_require_info_toast_upload_fail);
        activity.uploadProgress.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        try {
            String result = new String(responseBody.bytes());
            JSONObject jsonObject = new JSONObject(result);
            ToastUtils.show("uploadFile jsonObject : " + jsonObject);
            // getString throws when url is missing, which skips the image and value update and
            // goes to the catch.
            String url = ImageUrlUtil.getImageUrl(jsonObject.getString("url"));
            // The view at uploadIndex must be an ImageView; any other view type throws a
            // ClassCastException, which the catch also handles.
            com.squareup.picasso.Picasso.with(activity).load(url).placeholder(R.drawable.def_item).error(R.drawable.def_item).into((ImageView) activity.valueViews.get(activity.uploadIndex));
            activity.values.get(activity.uploadIndex).clear();
            activity.values.get(activity.uploadIndex).add(url);
        } catch (Exception e) {
            ToastUtils.show(activity, R.string.activity_require_info_toast_upload_fail);
        }
        // Runs after both the success path and the caught-error path, so the progress view is
        // hidden either way.
        activity.uploadProgress.setVisibility(View.GONE);
    }
}
