/*
 * Appends boards returned by the server to MyFollowActivity's followList and refreshes the list
 * view.
 */
package com.ixdelin.mobile.module.forum.activities;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.forum.api.ApiCallback;
import com.ixdelin.mobile.module.forum.models.Board;

class MyFollowListCallback implements ApiCallback<MaxResponse<Board>> {

    final MyFollowActivity activity;

    MyFollowListCallback(MyFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaxResponse<Board> boardMaxResponse) {

        // The check uses the reported count. When it is zero, or on error, followList is left
        // unchanged and no refresh happens.
        if (boardMaxResponse.getCount() > 0) {
            activity.followList.addAll(boardMaxResponse.getResults());
            activity.refreshList();
        }
    }

    @Override
    public void onError(Throwable e) {

    }
}
