/*
 * Opens the board screen for the info screen's boardId when tapped. The tap does nothing until
 * boardInfo has been loaded.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;

class BoardInfoEnterClickListener implements View.OnClickListener {

    final BoardInfoActivity activity;

    BoardInfoEnterClickListener(BoardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.boardInfo != null) {
            // A board already followed, with its follow button showing, gets a toast instead of
            // opening the board.
            if (activity.boardInfo.isAttentionIn()
                    && activity.followButton.getVisibility() == View.VISIBLE) {
                ToastUtils.show(activity, R.string.activity_board_info_follow_can_into);
            } else {
                Intent intent = new Intent(activity, BoardActivity.class);
                // The id is sent under the extra key "intent_key_board_id", and renaming that key
                // here changes what the started screen receives.
                intent.putExtra("intent_key_board_id", activity.boardId);
                activity.startActivity(intent);
            }
        }
    }
}
