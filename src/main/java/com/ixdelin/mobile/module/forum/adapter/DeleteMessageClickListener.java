/*
 * Forwards a tap on a message row's delete control to MessageFragment.deleteMessage, passing the
 * row position captured when the listener was built. MyMessageAdapter makes a new one on each
 * bind, so the position tracks the row's current item.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.view.View;

class DeleteMessageClickListener implements View.OnClickListener {

    private final MyMessageAdapter owner;

    private final int position;

    DeleteMessageClickListener(MyMessageAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.deleteMessage(position);
    }

}
