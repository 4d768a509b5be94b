/*
 * Shows one post, fetched by the "postId" extra, with its author, images, optional vote, likes and
 * paged replies, and handles report, reward and reply deletion. onCreate wires the views and
 * starts the post request with the progress bar showing; initPostView fills the views from post
 * and hides the bar. Replies load one page at a time through loadReplies, guarded by replyCount,
 * and reload from page 0 when an activity started with request code 10 returns RESULT_OK. Many
 * actions go through separate listener and callback objects that hold this activity and use its
 * package-private fields.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.TimeUtil;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.common.utils.ViewCallback;
import com.ixdelin.mobile.module.forum.DrawableResources;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.adapter.ReplyListAdapter;
import com.ixdelin.mobile.module.forum.adapter.VoteOptionAdapter;
import com.ixdelin.mobile.module.forum.api.ApiCallback;
import com.ixdelin.mobile.module.forum.api.ForumApi;
import com.ixdelin.mobile.module.forum.listener.ReplyActionListener;
import com.ixdelin.mobile.module.forum.models.Option;
import com.ixdelin.mobile.module.forum.models.Post;
import com.ixdelin.mobile.module.forum.models.Reply;
import com.ixdelin.mobile.module.forum.models.User;
import com.ixdelin.mobile.module.forum.widget.NotifyingScrollView;
import com.dalvomex.utils.MLUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * A post with its images, vote, likes and replies, a page of replies more each time the screen
 * reaches its end. The box at the bottom replies to the post.
 */
public class PostDetailActivity extends ForumWrapperActivity implements ReplyActionListener, View.OnClickListener {

    /**
     * This activity itself, kept so that anonymous callbacks can reach it for toasts.
     */
    Context context;
    /**
     * Null until the post loads; onClick returns early while it is null.
     */
    Post post;
    String postId;
    String userId;
    View progressBar;
    List<Reply> replies = new ArrayList<>();
    ReplyListAdapter replyAdapter;
    /**
     * The total reply count that loadMoreReplies compares the loaded replies against.
     */
    int replyCount;
    /**
     * The reply page to request next; loadReplies sends it unchanged, and onActivityResult resets
     * it to 0.
     */
    int page;
    /**
     * Set to true whenever a reply request goes out.
     */
    boolean isLoading;
    EditText replyInput;
    Handler handler = new Handler();
    Runnable reportSuccessRunnable = new ReportSuccessRunnable(this);
    NotifyingScrollView scrollView;
    int scrollY;
    int selectedReplyPosition;
    boolean hasMatchingPost;
    LinearLayout imageContainer;
    View replyActionsView;
    Button voteButton;
    TextView voteCountText;
    /**
     * Null unless the post is a vote; the vote button reads its selections.
     */
    VoteOptionAdapter voteAdapter;
    RecyclerView voteListView;
    private TextView zanText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mforum_activity_post_detail);
        context = this;
        // The same key that MyPostActivity puts the id under.
        postId = getIntent().getStringExtra("postId");
        userId = UserManager.getInstance().getUserId(this);
        progressBar = findViewById(R.id.post_detail_progress);
        findViewById(R.id.post_detail_back).setOnClickListener(new PostDetailBackListener(this));
        findViewById(R.id.post_detail_more).setOnClickListener(this);
        scrollView = (NotifyingScrollView) findViewById(R.id.post_detail_scroll);
        scrollView.setScrollCallback(new ScrollListener(this));
        imageContainer = (LinearLayout) findViewById(R.id.post_detail_images);
        voteListView = (RecyclerView) findViewById(R.id.post_detail_vote_list);
        voteListView.setLayoutManager(new LinearLayoutManager(this));
        voteCountText = (TextView) findViewById(R.id.post_detail_vote_count);
        voteButton = (Button) findViewById(R.id.post_detail_vote_btn);
        voteButton.setOnClickListener(this);
        zanText = (TextView) findViewById(R.id.post_detail_zan_users);
        // Without a movement method, the ClickableSpans added to the likers' text would not
        // receive taps.
        zanText.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.post_detail_zan).setOnClickListener(this);
        findViewById(R.id.post_detail_shang).setOnClickListener(this);
        replyActionsView = findViewById(R.id.post_detail_actions);
        replyInput = (EditText) findViewById(R.id.post_detail_reply_input);
        replyInput.setOnEditorActionListener(new ReplyEditorActionListener(this));
        replyInput.setOnFocusChangeListener(new CommentFocusListener(this));
        replyAdapter = new ReplyListAdapter(this, replies, this);
        android.widget.ListView replyList = (android.widget.ListView) findViewById(R.id.post_detail_reply_list);
        replyList.setAdapter(replyAdapter);
        replyList.setOnItemClickListener(new ReplyItemClickListener(this));
        // Shown before the request; initPostView hides it again.
        progressBar.setVisibility(View.VISIBLE);
        ForumApi.getInstance().getPost(postId, new PostDetailLoadCallback(this));
    }

    /**
     * Expects post and its admin user to be set; a second call redraws every view from post.
     */
    void initPostView() {
        progressBar.setVisibility(View.GONE);
        User author = post.getAdminUser();
        ImageView avatar = (ImageView) findViewById(R.id.post_detail_avatar);
        com.squareup.picasso.Picasso.with(this).load(ImageUrlUtil.getImageUrl(author.getIcon()))
                .placeholder(DrawableResources.ic_timeline_head)
                .transform(new com.ixdelin.mobile.module.common.utils.CircleImageTransform()).into(avatar);
        avatar.setOnClickListener(new UserInfoClickListener(this));
        TextView name = (TextView) findViewById(R.id.post_detail_user_name);
        name.setText(author.getNickname());
        name.setOnClickListener(new UserInfoClickListener(this));
        ((TextView) findViewById(R.id.post_detail_time)).setText(TimeUtil.getRelativeTime(this,
                System.currentTimeMillis(), MLUtils.stringToDate(post.getCreatedAt()).getTime()));
        ((TextView) findViewById(R.id.post_detail_title)).setText(post.getTitle());
        ((TextView) findViewById(R.id.post_detail_content)).setText(post.getContent());
        // Clearing first means a second call replaces the images rather than adding them twice.
        imageContainer.removeAllViews();
        if (post.getImgs() != null) {
            for (String url : post.getImgs()) {
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                imageContainer.addView(image);
                com.squareup.picasso.Picasso.with(this).load(ImageUrlUtil.getImageUrl(url))
                        .placeholder(DrawableResources.def_item_details)
                        .transform(new DesiredWidthTransformation(this)).into(image);
                // Each listener gets the url of its own image.
                image.setOnClickListener(new ImageClickListener(this, url));
            }
        }
        // Only type 2 shows the vote section and builds voteAdapter.
        if (post.getType() == 2) {
            findViewById(R.id.post_detail_vote).setVisibility(View.VISIBLE);
            int voteCount = 0;
            for (Option option : post.getOptions()) {
                // Null counts add nothing: options with "3", null and "5" give 8. A non-numeric
                // count makes parseInt throw.
                voteCount += option.getVoteCount() == null ? 0 : Integer.parseInt(option.getVoteCount());
            }
            voteCountText.setText(String.format(getString(R.string.activity_post_detail_vote_count), voteCount));
            voteAdapter = new VoteOptionAdapter(this, post, post.getVoteType());
            voteListView.setAdapter(voteAdapter);
            voteButton.setEnabled(!post.isVote());
        }
        refreshZanView();
    }

    /**
     * Shows the like button's state and count, and the likers, each name opening its user page.
     */
    void refreshZanView() {
        TextView zanButton = (TextView) findViewById(R.id.post_detail_zan);
        zanButton.setSelected(post.isZan());
        // The count is the size of the likers list, so three likers show "3".
        zanButton.setText(String.valueOf(post.getZans().size()));
        // Cleared first so that repeated calls do not append the names again.
        zanText.setText("");
        for (User user : post.getZans()) {
            SpannableString name = new SpannableString(user.getNickname() + " ");
            // The span leaves out the trailing space: for "Ann " it covers 0 to 3, which is just
            // "Ann".
            name.setSpan(new UserClickableSpan(this, user), 0, name.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            zanText.append(name);
        }
    }

    void loadReplies() {
        // Set before the request goes out; this method leaves page as it is.
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
        ForumApi.getInstance().getReplies(postId, page, new ReplyListCallback(this));
    }

    void loadMoreReplies() {
        // With 20 of 35 replies loaded, another page is requested; at 35 of 35, or with replyCount
        // 0, nothing is requested.
        if (replies.size() < replyCount) {
            loadReplies();
        }
    }

    /**
     * The dialog's one item: report the post.
     */
    void onDialogItemClick(int position) {
        // The position is unused. The report text is read from this field when OK is pressed, and
        // it may be empty.
        final EditText input = new EditText(this);
        input.setHint(R.string.dialog_report_hint);
        new AlertDialog.Builder(this).setTitle(R.string.dialog_report_title).setView(input)
                .setNegativeButton(R.string.activity_post_detail_cancel, new DialogDismissListener(this))
                .setPositiveButton(R.string.activity_post_detail_ok, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // A new callback holding this activity is built for each report.
                        report(input.getText().toString(), new ReportResultCallback(PostDetailActivity.this));
                    }
                }).show();
    }

    private void report(String content, final ViewCallback callback) {
        // onStart runs before the request. onResult(null) follows only on success; a failure shows
        // a server error toast instead.
        callback.onStart();
        ForumApi.getInstance().reportPost(postId, content, new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                callback.onResult(null);
            }

            @Override
            public void onFailure(Throwable throwable) {
                ToastUtils.show(context, R.string.server_error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every button here does nothing until the post has loaded.
        if (post == null) {
            return;
        }
        if (v.getId() == R.id.post_detail_more) {
            new AlertDialog.Builder(this)
                    .setItems(new String[]{getString(R.string.activity_post_detail_report_title)},
                            new PostDetailDialogClickListener(this)).show();
        } else if (v.getId() == R.id.post_detail_zan) {
            // The like button toggles: a liked post sends deleteZan, and an unliked one sends
            // addZan.
            if (post.isZan()) {
                ForumApi.getInstance().deleteZan(postId, new DeleteZanCallback(this));
            } else {
                ForumApi.getInstance().addZan(postId, new AddZanCallback(this));
            }
        } else if (v.getId() == R.id.post_detail_vote_btn) {
            List<String> optionIds = new ArrayList<>();
            for (Option option : voteAdapter.getSelectedOptions()) {
                optionIds.add(option.getObjectId());
            }
            // Expiry is checked before the selection, so an expired vote shows the expired toast
            // even when options are chosen; getVoteExpirationTime is compared in milliseconds.
            if (System.currentTimeMillis() > post.getVoteExpirationTime()) {
                ToastUtils.show(this, R.string.activity_post_detail_vote_already_expire);
            } else if (optionIds.isEmpty()) {
                ToastUtils.show(this, R.string.activity_post_detail_select_one_option_first);
            } else {
                // Shown only when a vote request actually goes out.
                progressBar.setVisibility(View.VISIBLE);
                ForumApi.getInstance().vote(postId, optionIds, new VoteCallback(this));
            }
        } else if (v.getId() == R.id.post_detail_shang) {
            // Inflated with no parent because the dialog hosts the view.
            View view = getLayoutInflater().inflate(R.layout.mforum_dialog_shang, null);
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.activity_post_detail_shang)
                    .setView(view).create();
            // The submit listener gets the amount box, the anonymous box, the dialog and the
            // page's reward layout.
            view.findViewById(R.id.shang_submit).setOnClickListener(new ShangSubmitClickListener(this,
                    (EditText) view.findViewById(R.id.shang_amount), (CheckBox) view.findViewById(R.id.shang_anonymous),
                    dialog, (RelativeLayout) findViewById(R.id.post_detail_shang_layout)));
            dialog.show();
        }
    }

    /**
     * The reply button: answer that reply.
     */
    @Override
    public void onItemClick(int position) {
        // Reuses the row click handling, passing the position also as the id, with null for the
        // list and the row.
        new ReplyItemClickListener(this).onItemClick(null, null, position, position);
    }

    /**
     * The more button of my own reply: delete it.
     */
    @Override
    public void onActionClick(int position) {
        // A top-level reply passes 1 and storey index 0; a storey below passes 2 with its own
        // index.
        showDeleteDialog(new DeleteReplyDialogListener(this, replies.get(position).getObjectId(), 1, position, 0));
    }

    @Override
    public void onStoreyClick(int storeyIndex, int replyRow) {
        // For the second storey under the fourth reply, storeyIndex 1 and replyRow 3 select storey
        // 1 of reply 3.
        showDeleteDialog(new DeleteReplyDialogListener(this,
                replies.get(replyRow).getReplyStorey().get(storeyIndex).getObjectId(), 2, replyRow, storeyIndex));
    }

    private void showDeleteDialog(DeleteReplyDialogListener listener) {
        // OK runs the delete listener; cancel goes to DialogDismissListener.
        new AlertDialog.Builder(this).setMessage(R.string.activity_post_detail_delete_reply_tips)
                .setPositiveButton(R.string.activity_post_detail_ok, listener)
                .setNegativeButton(R.string.activity_post_detail_cancel, new DialogDismissListener(this)).show();
    }

    /**
     * Back from a reply's page where something was answered: the replies load again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with RESULT_OK reloads; any other result is ignored.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            // Starts over from page 0, using ReplyRefreshCallback instead of ReplyListCallback,
            // and without the progress bar that loadReplies shows.
            page = 0;
            isLoading = true;
            ForumApi.getInstance().getReplies(postId, page, new ReplyRefreshCallback(this));
        }
    }
}
