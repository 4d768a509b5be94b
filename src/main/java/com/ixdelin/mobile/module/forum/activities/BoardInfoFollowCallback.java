/*
 * Handles the reply to a follow request. It reaches BoardInfoActivity through the activity field
 * of the BoardInfoFollowClickListener it was built with. The reply counts as success only when it
 * is a JSON body whose attention value equals the string success, and then nothing changes. A
 * failed request, an unreadable body or any other reply shows the follow-failed toast and puts the
 * not-followed buttons back.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.api.ApiCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class BoardInfoFollowCallback implements ApiCallback<ResponseBody> {

    final BoardInfoFollowClickListener holder;

    BoardInfoFollowCallback(BoardInfoFollowClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(Throwable e) {
        // Puts the views back in the not-followed state: unfollowButton hidden and followButton
        // shown. This is the reverse of what BoardInfoAttentionCallback sets for a followed board.
        ToastUtils.show(holder.activity, R.string.activity_board_info_follow_failed);
        holder.activity.unfollowButton.setVisibility(View.GONE);
        holder.activity.followButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(ResponseBody body) {
        try {
            JSONObject jsonObject = new JSONObject(new String(body.bytes()));
            // The has check comes first, so a reply without the attention key skips getString and
            // falls through to the failure handling below instead of throwing.
            if(jsonObject.has("attention") && jsonObject.getString("attention").equals("success"))
                return;
        } catch (Exception ignore) {
        }
        // Reached when the early return was not taken: the attention value is missing or
        // different, or an exception was caught above.
        ToastUtils.show(holder.activity, R.string.activity_board_info_follow_failed);
        holder.activity.unfollowButton.setVisibility(View.GONE);
        holder.activity.followButton.setVisibility(View.VISIBLE);
    }
}
