/*
 * Appends boards returned by the server to MyFollowActivity's boardList and refreshes the list
 * view.
 */
package com.ixdelin.mobile.module.forum.activities;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.forum.api.ApiCallback;
import com.ixdelin.mobile.module.forum.models.Board;

class MyFollowBoardCallback implements ApiCallback<MaxResponse<Board>> {

    final MyFollowActivity activity;

    MyFollowBoardCallback(MyFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaxResponse<Board> boardMaxResponse) {

        // The check uses the reported count, not the size of the results. When the count is zero,
        // or on error, boardList and the view stay as they were.
        if (boardMaxResponse.getCount() > 0) {
            activity.boardList.addAll(boardMaxResponse.getResults());
            activity.refreshList();
        }
    }

    @Override
    public void onError(Throwable e) {

    }
}
