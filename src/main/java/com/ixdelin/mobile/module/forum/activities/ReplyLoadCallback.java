/*
 * Receives the reply query result. The first result becomes the activity's reply, its storeys
 * become the shown list, and showReply draws them. A null or empty response, and any failure,
 * leave the activity unchanged.
 */
package com.ixdelin.mobile.module.forum.activities;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.forum.models.Reply;

import java.util.ArrayList;

class ReplyLoadCallback implements com.ixdelin.mobile.module.forum.api.ApiCallback<MaxResponse<Reply>> {
    final PostReplyActivity activity;

    ReplyLoadCallback(PostReplyActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(MaxResponse<Reply> response) {
        if (response != null && response.getCount() > 0) {
            activity.reply = response.getResults().get(0);
            activity.storeys = activity.reply.getReplyStorey();
            if (activity.storeys == null)
                activity.storeys = new ArrayList();
            activity.showReply();
        }
    }

    public void onFailure(Throwable throwable) {
    }
}
