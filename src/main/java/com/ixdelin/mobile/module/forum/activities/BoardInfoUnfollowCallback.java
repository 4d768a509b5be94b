/*
 * Handles the reply to an unfollow request sent by BoardUnfollowClickListener. It reaches
 * BoardInfoActivity through that listener's activity field. Success needs a JSON body whose
 * unAttention value equals the string success, and then nothing changes. Otherwise the
 * unfollow-failed toast shows and the followed state returns, with unfollowButton visible and
 * followButton hidden. This undoes the swap the listener makes before sending the request.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.api.ApiCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class BoardInfoUnfollowCallback implements ApiCallback<ResponseBody> {

    final BoardUnfollowClickListener parent;

    BoardInfoUnfollowCallback(BoardUnfollowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Throwable e) {
        // A failed request is handled the same way as a rejected or unreadable reply in onSuccess.
        ToastUtils.show(parent.activity, R.string.activity_board_info_unfollow_failed);
        parent.activity.followButton.setVisibility(View.GONE);
        parent.activity.unfollowButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(ResponseBody body) {
        try {
            JSONObject jsonObject = new JSONObject(new String(body.bytes()));
            if(jsonObject.has("unAttention") && jsonObject.getString("unAttention").equals("success"))
                return;
        } catch (Exception ignore) {
        }
        ToastUtils.show(parent.activity, R.string.activity_board_info_unfollow_failed);
        parent.activity.followButton.setVisibility(View.GONE);
        parent.activity.unfollowButton.setVisibility(View.VISIBLE);
    }
}
