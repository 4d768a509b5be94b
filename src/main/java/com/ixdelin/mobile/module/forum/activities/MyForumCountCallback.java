/*
 * Parses the unread-count JSON from the server into MyForumActivity's zan and reply counters and
 * shows or clears a badge beside the message label. Those counters are later passed on by
 * MyForumMessageClickListener.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.Gravity;

import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.common.widget.BadgeView;
import com.ixdelin.mobile.module.forum.api.ApiCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class MyForumCountCallback implements ApiCallback<ResponseBody> {
    final MyForumActivity activity;

    MyForumCountCallback(MyForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onSuccess(ResponseBody body) {
        try {
            // If reading or parsing fails, or a key is missing, the catch below swallows the
            // exception. Any counter already assigned before the failure keeps its new value.
            JSONObject result = new JSONObject(new String(body.bytes()));
            activity.unreadZanCount = result.getInt("zanPostCount");
            // The reply total adds two fields. For example, zanPostCount 2, replyPostCount 1 and
            // replyMyReplyCount 3 give 2 and 4, so the badge shows 6.
            activity.unreadReplyCount = result.getInt("replyPostCount")
                    + result.getInt("replyMyReplyCount");
            if (activity.unreadZanCount + activity.unreadReplyCount > 0) {
                // A new BadgeView is created and attached on each positive result.
                activity.badgeView = new BadgeView(activity);
                activity.badgeView.setTargetView(activity.messageText);
                activity.badgeView.setBadgeGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                // The left margin is the label text's measured width, converted by pxToDp, plus
                // 20, which places the badge just past the end of the text.
                activity.badgeView.setBadgeMargin(DisplayUtils.pxToDp(activity,
                        (int)activity.messageText.getPaint().measureText(activity.messageText.getText().toString()))+20,0,0,0);
                activity.badgeView.setBadgeCount(activity.unreadZanCount + activity.unreadReplyCount);
            } else {
                // With no unread items, an existing badge is set to 0. If no badge was ever
                // created, nothing happens.
                if (activity.badgeView != null) activity.badgeView.setBadgeCount(0);
            }
        } catch (Exception e) {

        }
    }
}
