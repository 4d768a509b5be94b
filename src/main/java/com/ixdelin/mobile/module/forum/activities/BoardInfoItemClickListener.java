/*
 * Opens a post's detail screen when a row of the board info list is tapped.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BoardInfoItemClickListener implements AdapterView.OnItemClickListener {

    final BoardInfoActivity activity;

    BoardInfoItemClickListener(BoardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped, and every other position maps to posts at position - 1, so row 1
        // opens posts[0] and row 3 opens posts[2].
        if (position != 0) {
            Intent intent = new Intent(activity, PostDetailActivity.class);
            intent.putExtra("postId", activity.posts.get(position - 1).getId());
            activity.startActivity(intent);
        }
    }
}
