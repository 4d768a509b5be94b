/*
 * Reads a JSON reply for BoardInfoActivity. When the reply has isAttentionBoard set to true, it
 * hides followButton and shows unfollowButton. A failed request, a missing or false value, or a
 * body that can't be read leaves both buttons as they are.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

import com.ixdelin.mobile.module.forum.api.ApiCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class BoardInfoAttentionCallback implements ApiCallback<ResponseBody> {

    final BoardInfoActivity activity;

    BoardInfoAttentionCallback(BoardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e) {

    }

    @Override
    public void onSuccess(ResponseBody body) {
        try {
            JSONObject jsonObject = new JSONObject(new String(body.bytes()));
            if (jsonObject.has("isAttentionBoard") && jsonObject.getBoolean("isAttentionBoard")) {
                activity.followButton.setVisibility(View.GONE);
                activity.unfollowButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignore) {
        }
    }
}
