/*
 * Holds a reply row's content view and delete button so getView can skip view lookups on reused
 * rows.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.widget.Button;
import android.widget.TextView;

class ReplyViewHolder {
    final ReplyListAdapter adapter;
    TextView contentView;
    Button deleteButton;

    ReplyViewHolder(ReplyListAdapter adapter) {
        this.adapter = adapter;
    }
}
