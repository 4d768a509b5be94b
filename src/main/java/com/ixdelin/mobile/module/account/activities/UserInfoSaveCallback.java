/*
 * Handles the reply to a profile save. On error, the activity's user is rebuilt from the locally
 * stored user JSON, which undoes the unsaved edits, and the screen is rebound. On success, the
 * nickname, icon and signature are written into that stored JSON. The nickname, avatar and
 * signature views are then refreshed and progress is hidden.
 */
package com.ixdelin.mobile.module.account.activities;

import android.text.TextUtils;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.account.DrawableIds;
import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.account.models.User;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class UserInfoSaveCallback implements ApiCallback<ResponseBody> {

    final UserInfoActivity activity;

    UserInfoSaveCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        // Reloading from the stored JSON discards the edits that were sent, so the screen shows
        // the last saved state.
        activity.user = User.jsonToUser(UserManager.getInstance().getUserJson(activity));
        ToastUtils.show(activity, StringIds.fragment_account_update_failed);
        activity.progressView.setVisibility(View.GONE);
        activity.bindUserInfo();
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        try {
            // Only these three keys are updated; every other stored field is kept as read.
            JSONObject jsonObject = UserManager.getInstance().getUserJson(activity);
            jsonObject.put("nickName", activity.user.getNickname());
            jsonObject.put("icon", activity.user.getIcon());
            jsonObject.put("signature", activity.user.getSignature());
            UserManager.getInstance().saveUserJson(activity, jsonObject);
        } catch (Exception e) {
            // A failed local write is only printed, and the finally block still updates the
            // screen.
            e.printStackTrace();
        } finally {
            activity.nicknameView.setText(activity.user.getNickname());
            // An empty icon leaves the avatar view as it was instead of starting a load.
            if (!TextUtils.isEmpty(activity.user.getIcon())) {
                // The default portrait shows while the image loads and stays if the load fails.
                Picasso.with(activity)
                        .load(ImageUrlUtil.getImageUrl(activity.user.getIcon()))
                        .placeholder(DrawableIds.def_portrait)
                        .error(DrawableIds.def_portrait)
                        .into(activity.avatarView);
            }
            activity.signatureView.setText(activity.user.getSignature());
            ToastUtils.show(activity, StringIds.fragment_account_update_success);
            activity.progressView.setVisibility(View.GONE);
        }
    }
}
