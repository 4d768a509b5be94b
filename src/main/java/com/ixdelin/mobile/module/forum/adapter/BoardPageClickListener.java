/*
 * Steps the owning BoardListAdapter's window over its recommended boards three at a time, writing
 * owner.scrollPosition and then calling refresh on every click.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.StringResources;

class BoardPageClickListener implements View.OnClickListener {

    private final BoardListAdapter owner;

    BoardPageClickListener(BoardListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Three or fewer recommendations fit in one window, so the start resets to 0 and a
        // no-more-boards toast appears.
        if (owner.recommendBoards.size() <= 3) {
            owner.scrollPosition = 0;
            ToastUtils.show(owner.context, StringResources.activity_my_follow_no_more_board);
        } else {
            // Wraps once the next start would reach the end: with 7 boards the start goes 0, 3, 6,
            // then 9 % 7 = 2.
            if (owner.scrollPosition + 3 >= owner.recommendBoards.size()) {
                owner.scrollPosition = (owner.scrollPosition + 3) % owner.recommendBoards.size();
            } else {
                owner.scrollPosition += 3;
            }
        }
        owner.refresh();
    }

}
