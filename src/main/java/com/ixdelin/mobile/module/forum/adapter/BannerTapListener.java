/*
 * Opens the banner the user tapped, once the GestureDetector created in BoardBannerAdapter
 * confirms a single tap. Product banners go to the post detail screen and the rest go to the board
 * info screen. A missing session token shows the login prompt instead.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.forum.activities.BoardInfoActivity;
import com.ixdelin.mobile.module.forum.activities.PostDetailActivity;
import com.ixdelin.mobile.module.forum.login.LoginPromptDialog;

class BannerTapListener extends GestureDetector.SimpleOnGestureListener {
    final BoardBannerAdapter owner;

    BannerTapListener(BoardBannerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        ToastUtils.log("banner onSingleTapConfirmed");
        // An empty or null token counts as logged out, and the else branch shows the login dialog.
        String userToken = UserManager.getInstance().getSessionToken(owner.context);
        if (!TextUtils.isEmpty(userToken)) {
            // currentPosition is kept in step with the visible page by the adapter's
            // onPageSelected listener and the auto-scroll task, so the tap resolves to the banner
            // on screen.
            if (owner.banners.get(owner.currentPosition).isProduct()) {
                Intent intent = new Intent(owner.context, PostDetailActivity.class);
                intent.putExtra("postId", owner.banners.get(owner.currentPosition).getId());
                owner.context.startActivity(intent);
            } else {
                Intent intent = new Intent(owner.context, BoardInfoActivity.class);
                intent.putExtra("intent_key_board_id", owner.banners.get(owner.currentPosition).getId());
                owner.context.startActivity(intent);
            }

        } else {
            LoginPromptDialog.showLoginDialog(owner.context);
        }
        // Returning true marks the tap as handled, whichever branch ran.
        return true;
    }
}
