/*
 * Shows one reply passed in the intent, with its nested replies (storeys), and lets the user
 * answer it. onCreate fills the screen at once from the serialized reply, then asks ForumApi for a
 * fresh copy through ReplyLoadCallback. Sending and deleting go through ForumApi and dialog
 * listeners that receive this activity and share its fields, such as storeys, adapter, progressBar
 * and hasReplied.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvomex.utils.MLUtils;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.api.ForumApi;
import com.ixdelin.mobile.module.forum.models.Reply;
import com.ixdelin.mobile.module.forum.models.ReplyPostBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * One reply with the replies to it; the box at the bottom answers it. Going back tells the post
 * (RESULT_OK) when something was answered.
 */
public class PostReplyActivity extends ForumWrapperActivity {

    Context context;
    EditText replyInput;
    View progressBar;
    boolean hasReplied;
    Reply.ReplyStorey newStorey;
    String postId;
    Reply reply;
    List<Reply.ReplyStorey> storeys;
    ReplyListAdapter adapter;
    View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mforum_activity_post_reply);
        context = this;
        rootView = findViewById(R.id.reply_detail_root);
        reply = (Reply) getIntent().getSerializableExtra("reply");
        postId = getIntent().getStringExtra("postid");
        progressBar = findViewById(R.id.reply_detail_progress);
        replyInput = (EditText) findViewById(R.id.reply_detail_input);
        replyInput.setOnEditorActionListener(new StoreyEditorActionListener(this));
        findViewById(R.id.reply_detail_send).setOnClickListener(new SendReplyClickListener(this));
        findViewById(R.id.reply_detail_back).setOnClickListener(new BackClickListener(this));
        // A reply without nested replies gets an empty list, so the adapter and showDeleteDialog
        // always have a list to work on.
        storeys = reply.getReplyStorey() == null ? new ArrayList<Reply.ReplyStorey>() : reply.getReplyStorey();
        showReply();
        ForumApi.getInstance().getReply(reply.getObjectId(), new ReplyLoadCallback(this));
    }

    /**
     * createdAt is a string that MLUtils turns into a Date, shown to the minute; the adapter wraps
     * the storeys list itself, so changes to that list appear after notifyDataSetChanged.
     */
    void showReply() {
        ((TextView) findViewById(R.id.reply_detail_user_name)).setText(reply.getUser().getNickname());
        ((TextView) findViewById(R.id.reply_detail_content)).setText(reply.getContent());
        ((TextView) findViewById(R.id.reply_detail_time)).setText(
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(MLUtils.stringToDate(reply.getCreatedAt())));
        adapter = new ReplyListAdapter(this, this, storeys);
        ((ListView) findViewById(R.id.reply_detail_list)).setAdapter(adapter);
    }

    void sendReply() {
        progressBar.setVisibility(View.VISIBLE);
        // The body targets the post by postId and, through setReplyId, this reply; the text is
        // sent as typed, even when empty.
        ReplyPostBody body = new ReplyPostBody(2, postId, replyInput.getText().toString());
        body.setReplyId(reply.getObjectId());
        ForumApi.getInstance().replyPost(body, new StoreySubmitCallback(this));
    }

    /**
     * position indexes storeys; the object id and position are read now, so confirming acts on the
     * item chosen when the dialog opened.
     */
    void showDeleteDialog(int position) {
        new AlertDialog.Builder(this).setMessage(R.string.activity_post_detail_delete_reply_tips)
                .setPositiveButton(R.string.activity_post_detail_ok,
                        new DeleteStoreyDialogListener(this, storeys.get(position).getObjectId(), position))
                .setNegativeButton(R.string.activity_post_detail_cancel, new DismissDialogListener(this)).show();
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed(), which finishes the activity;
        // RESULT_OK only when hasReplied is true.
        setResult(hasReplied ? RESULT_OK : RESULT_CANCELED);
        super.onBackPressed();
    }
}
