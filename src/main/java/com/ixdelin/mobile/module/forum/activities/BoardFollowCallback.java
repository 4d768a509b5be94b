/*
 * Handles the reply to a follow request sent from the board screen's follow button. A failed
 * request, a body that can't be read or parsed, or a reply whose "attention" value is anything but
 * "success" shows a failure toast and sets the button back to unfollowed.
 */
package com.ixdelin.mobile.module.forum.activities;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.api.ApiCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class BoardFollowCallback implements ApiCallback<ResponseBody> {

    final BoardFollowClickListener owner;

    BoardFollowCallback(BoardFollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable e) {
        ToastUtils.show(owner.activity, R.string.activity_board_info_follow_failed);
        owner.activity.showUnfollowed();
    }

    @Override
    public void onSuccess(ResponseBody body) {
        try {
            JSONObject jsonObject = new JSONObject(new String(body.bytes()));
            // Success returns early, so the button keeps whatever followed state it already shows.
            if (jsonObject.has("attention") && jsonObject.getString("attention").equals("success")) {
                return;
            }
        } catch (Exception ignored) {
        }

        ToastUtils.show(owner.activity, R.string.activity_board_info_follow_failed);
        owner.activity.showUnfollowed();
    }
}
