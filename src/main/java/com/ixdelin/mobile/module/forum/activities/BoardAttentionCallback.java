/*
 * Reads the reply to a follow-status request and sets the board screen's follow button to followed
 * or unfollowed to match.
 */
package com.ixdelin.mobile.module.forum.activities;

import com.ixdelin.mobile.module.forum.api.ApiCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class BoardAttentionCallback implements ApiCallback<ResponseBody> {

    final BoardActivity activity;

    BoardAttentionCallback(BoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e) {
    }

    @Override
    public void onSuccess(ResponseBody body) {
        try {
            JSONObject jsonObject = new JSONObject(new String(body.bytes()));
            // The button changes only when the "isAttentionBoard" key is present. A failed
            // request, an unreadable body or a missing key leaves it as it was.
            if (jsonObject.has("isAttentionBoard")) {
                if (jsonObject.getBoolean("isAttentionBoard")) {
                    activity.showFollowed();
                } else {
                    activity.showUnfollowed();
                }
            }
        } catch (Exception ignored) {
        }
    }
}
