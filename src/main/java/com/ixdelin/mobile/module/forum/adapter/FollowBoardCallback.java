/*
 * Handles the follow request sent by FollowBoardClickListener, reaching the adapter, holder and
 * board through that listener. A JSON body whose "attention" field equals "success" moves the
 * board to the top of the followed list, drops it from the recommendations and refreshes. Every
 * other outcome, whether a transport failure, a parse error or another value, shows the follow
 * button again and toasts the failure.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.StringResources;
import com.ixdelin.mobile.module.forum.api.ApiCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class FollowBoardCallback implements ApiCallback<ResponseBody> {

    private final FollowBoardClickListener parent;

    FollowBoardCallback(FollowBoardClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Throwable e) {
        parent.holder.followButton.setVisibility(View.VISIBLE);
        ToastUtils.show(parent.owner.context, StringResources.activity_board_info_follow_failed);
    }

    @Override
    public void onSuccess(ResponseBody body) {
        try {
            // bytes() reads the whole body, and new String decodes it with the platform default
            // charset.
            JSONObject object = new JSONObject(new String(body.bytes()));
            if (object.has("attention") && object.getString("attention").equals("success")) {
                parent.owner.boards.add(0, parent.board);
                parent.owner.recommendBoards.remove(parent.board);
                parent.owner.refresh();
                // Returning here skips the failure handling below, which every other path reaches.
                return;
            }
        } catch (Exception e) {
            // Ignore
        }
        parent.holder.followButton.setVisibility(View.VISIBLE);
        ToastUtils.show(parent.owner.context, StringResources.activity_board_info_follow_failed);
    }

}
