package com.ixdelin.mobile.module.forum.listener;

/**
 * Actions on the reply rows of a post: the reply button, the more button, and the delete button
 * of a reply to a reply.
 */
public interface ReplyActionListener {

    void onItemClick(int position);

    void onActionClick(int position);

    void onStoreyClick(int storeyIndex, int replyRow);
}
