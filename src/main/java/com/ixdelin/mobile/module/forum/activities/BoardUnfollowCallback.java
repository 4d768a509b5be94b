/*
 * Handles the reply to an unfollow request sent from the board screen's follow button. A failed
 * request, a body that can't be read or parsed, or an "unAttention" value other than "success"
 * shows a failure toast and sets the button back to followed.
 */
package com.ixdelin.mobile.module.forum.activities;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.api.ApiCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class BoardUnfollowCallback implements ApiCallback<ResponseBody> {

    final BoardFollowClickListener owner;

    BoardUnfollowCallback(BoardFollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable e) {
        ToastUtils.show(owner.activity, R.string.activity_board_info_unfollow_failed);
        owner.activity.showFollowed();
    }

    @Override
    public void onSuccess(ResponseBody body) {
        try {
            JSONObject jsonObject = new JSONObject(new String(body.bytes()));
            // Success returns early and leaves the unfollowed state already shown.
            if (jsonObject.has("unAttention") && jsonObject.getString("unAttention").equals("success")) {
                return;
            }
        } catch (Exception ignored) {
        }

        ToastUtils.show(owner.activity, R.string.activity_board_info_unfollow_failed);
        owner.activity.showFollowed();
    }
}
