/*
 * Handles the server reply to an image upload on the user info screen. The reply JSON's url is
 * turned into a full image URL and then routed by the activity's isAvatar flag. On the avatar path
 * it sets the user icon and resubmits the profile. On the attribute path it shows the image in the
 * picture attribute's view and makes it that attribute's only value.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;
import android.widget.ImageView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.account.DrawableIds;
import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

class AvatarUploadCallback implements ApiCallback<ResponseBody> {

    final UserInfoActivity activity;

    AvatarUploadCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show(activity, StringIds.fragment_account_update_failed);
        activity.progressView.setVisibility(View.GONE);
        // Rebinding redraws the screen from the activity's user after the failed upload.
        activity.bindUserInfo();
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        try {
            // Any parse failure, including a missing url key, lands in the catch below, which also
            // hides the progress view.
            JSONObject jsonObject = new JSONObject(new String(responseBody.bytes()));
            ToastUtils.log("uploadFile jsonObject : " + jsonObject);
            String url = ImageUrlUtil.getImageUrl(jsonObject.getString("url"));
            if (activity.isAvatar) {
                activity.user.setIcon(url);
                activity.submitUserInfo();
            } else {
                Picasso.with(activity).load(url).placeholder(DrawableIds.def_item).error(DrawableIds.def_item).into((ImageView) activity.valueViews.get(activity.pictureAttrIndex));
                // pictureAttrIndex was set by the attribute click handler before picking; clearing
                // first keeps a single URL per picture attribute.
                activity.attrValues.get(activity.pictureAttrIndex).clear();
                activity.attrValues.get(activity.pictureAttrIndex).add(url);
                activity.refreshAttrs();
            }
        } catch (Exception e) {
            ToastUtils.show(activity, StringIds.fragment_account_update_failed);
            activity.progressView.setVisibility(View.GONE);
        }
    }
}
