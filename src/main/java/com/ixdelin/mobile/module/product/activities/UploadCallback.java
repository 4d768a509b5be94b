/*
 * Handles the response to an image upload on the confirm screen. The "url" field of the JSON body
 * becomes a full image address. That address is loaded into the image view at selectedImageIndex
 * and stored as the only entry in that slot's list.
 */
package com.ixdelin.mobile.module.product.activities;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.ProductDrawables;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.api.ApiCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class UploadCallback implements ApiCallback<ResponseBody> {

    private final OrderConfirmActivity activity;

    UploadCallback(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show(activity, ProductResourceIds.pro_activity_require_info_toast_upload_fail);
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        try {
            // A failure at any step here (reading the body, parsing the JSON, a missing "url")
            // lands in the catch and shows the same toast as a network error.
            JSONObject jsonObject = new JSONObject(new String(responseBody.bytes()));
            ToastUtils.log("uploadFile jsonObject : " + jsonObject);
            String url = ImageUrlUtil.getImageUrl(jsonObject.getString("url"));
            // The default drawable is shown both while the image loads and if loading fails.
            Picasso.with(activity).load(url).placeholder(ProductDrawables.def_item).error(ProductDrawables.def_item).into(activity.imageViews.get(activity.selectedImageIndex));
            // Clearing before adding keeps one URL per slot, so a new upload replaces the old one.
            // selectedImageIndex must still point to the slot that started the upload.
            activity.imageLists.get(activity.selectedImageIndex).clear();
            activity.imageLists.get(activity.selectedImageIndex).add(url);

        } catch (Exception e) {
            ToastUtils.show(activity, ProductResourceIds.pro_activity_require_info_toast_upload_fail);
        }
    }
}
