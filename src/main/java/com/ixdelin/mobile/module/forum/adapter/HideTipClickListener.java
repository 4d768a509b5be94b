/*
 * Handles a tap on a reply row's show-more text: it hides that text and switches the row's
 * ReplyStoreyAdapter to show all of its entries.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.view.View;

class HideTipClickListener implements View.OnClickListener {
    final ReplyListAdapter owner;
    final ReplyRowViews views;
    final ReplyStoreyAdapter storeyAdapter;

    HideTipClickListener(ReplyListAdapter owner, ReplyRowViews views, ReplyStoreyAdapter storeyAdapter) {
        this.owner = owner;
        this.views = views;
        this.storeyAdapter = storeyAdapter;
    }

    @Override
    public void onClick(View v) {
        this.views.showMoreForward.setVisibility(View.GONE);
        this.storeyAdapter.setShowAll(true);
    }
}
