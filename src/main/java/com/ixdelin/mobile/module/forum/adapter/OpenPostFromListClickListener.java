/*
 * Works like the search-result opener but is bound to PostListAdapter: tapping a post card starts
 * PostDetailActivity with the post id under the "postId" extra.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.forum.activities.PostDetailActivity;
import com.ixdelin.mobile.module.forum.models.Post;

class OpenPostFromListClickListener implements View.OnClickListener {
    final PostListAdapter adapter;
    final Post post;

    OpenPostFromListClickListener(PostListAdapter adapter, Post post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PostDetailActivity.class);
        intent.putExtra("postId", post.getId());
        adapter.context.startActivity(intent);
    }
}
