/*
 * Opens PostReplyActivity for the tapped reply and expects a result back. Before starting, it
 * records the tapped position on the activity.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ReplyItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final PostDetailActivity activity;

    ReplyItemClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(activity, PostReplyActivity.class);
        activity.selectedReplyPosition = position;
        // The reply is cast to Serializable for the extra, so its class must implement
        // Serializable or the cast throws.
        intent.putExtra("reply", (Serializable) activity.replies.get(position));
        intent.putExtra("postid", activity.postId);
        // Request code 10 identifies this launch in the activity's result callback.
        activity.startActivityForResult(intent, 10);
    }
}
