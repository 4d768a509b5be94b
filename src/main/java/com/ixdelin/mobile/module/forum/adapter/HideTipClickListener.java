package com.ixdelin.mobile.module.forum.adapter;

import android.view.View;

/**
 * Hides the tip row and tells the storey adapter to show all replies from then on.
 */
class HideTipClickListener implements View.OnClickListener {
    final ReplyListAdapter owner;
    final SearchViews views;
    final ReplyStoreyAdapter callback;

    HideTipClickListener(ReplyListAdapter owner, SearchViews views, ReplyStoreyAdapter callback) {
        this.owner = owner;
        this.views = views;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.views.showMoreForward.setVisibility(View.GONE);
        this.callback.setShowAll(true);
    }
}
