/*
 * Composes a vote for the board passed in the intent. vote holds the settings; voteType 1 uses the
 * text rows kept in choices, voteType 2 the image rows whose Option objects are kept in options,
 * in the same order as optionContainer's children. sendVote validates, then either submits text
 * options at once or starts a thread for the option images, reported back through uploadImage;
 * uploadedCount and checkUploadDone decide when submitVote sends. Dialogs and row listeners
 * receive this activity and change its fields.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.api.ForumApi;
import com.ixdelin.mobile.module.forum.models.Board;
import com.ixdelin.mobile.module.forum.models.Option;
import com.ixdelin.mobile.module.forum.models.Post;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a vote in a board: a question, and text choices or image options, single or multiple
 * choice, with an expiry and the time its counts show. Option images are uploaded first.
 */
public class SendVoteActivity extends ForumWrapperActivity implements View.OnClickListener {

    private static final int REQUEST_PICK = 2;

    Context context;
    Board board;
    /**
     * Defaults set in onCreate: type 1 (text), visibility 1, select number 1 and expiry one week
     * ahead.
     */
    Post vote = new Post();
    /**
     * EditTexts of the text rows; their order is the order of the options sent.
     */
    List<EditText> choices = new ArrayList<>();
    /**
     * One Option per image row, index i matching child i of optionContainer; sendVote and
     * onActivityResult rely on this pairing.
     */
    List<Option> options = new ArrayList<>();
    ViewGroup choicesLayout;
    ViewGroup optionContainer;
    /**
     * Index of the image row whose picture is being chosen; onActivityResult checks it against
     * options before use.
     */
    int pendingOptionIndex;
    int uploadedCount;
    TextView expirationText;
    TextView visibilityText;
    TextView themeText;
    CheckBox multiSelectCheckBox;
    int selectedThemeIndex = -1;
    View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mforum_activity_send_vote);
        context = this;
        board = (Board) getIntent().getSerializableExtra("board");
        vote.setVoteType(1);
        vote.setVoteVisible(1);
        vote.setSelectNumber(1);
        // 1000*60*60*24*7 = 604,800,000 ms, still within int range before it is added to the long
        // current time.
        vote.setVoteExpirationTime(System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 7);
        choicesLayout = (ViewGroup) findViewById(R.id.send_vote_choices);
        optionContainer = (ViewGroup) findViewById(R.id.send_vote_options);
        expirationText = (TextView) findViewById(R.id.send_vote_expiration);
        visibilityText = (TextView) findViewById(R.id.send_vote_visibility);
        themeText = (TextView) findViewById(R.id.send_vote_theme);
        progressView = findViewById(R.id.send_vote_progress);
        multiSelectCheckBox = (CheckBox) findViewById(R.id.send_vote_multi);
        multiSelectCheckBox.setOnCheckedChangeListener(new VoteSelectNumberListener(this));
        if (board.getThemes() != null && board.getThemes().size() > 0) {
            String[] themeNames = new String[board.getThemes().size()];
            for (int i = 0; i < themeNames.length; i++) {
                themeNames[i] = board.getThemes().get(i).getName();
            }
            themeText.setOnClickListener(new VoteThemeClickListener(this, themeNames));
        } else {
            themeText.setVisibility(View.GONE);
        }
        expirationText.setOnClickListener(this);
        visibilityText.setOnClickListener(this);
        findViewById(R.id.send_vote_text_mode).setOnClickListener(this);
        findViewById(R.id.send_vote_pic_mode).setOnClickListener(this);
        findViewById(R.id.send_vote_add).setOnClickListener(this);
        findViewById(R.id.send_vote_close).setOnClickListener(new VoteFinishClickListener(this));
        findViewById(R.id.send_vote_send).setOnClickListener(new SendVoteClickListener(this));
        // Two rows, so the vote starts with the minimum of two options that sendVote requires.
        addRow();
        addRow();
    }

    /**
     * Adds an empty text choice, or an image option, as the vote type is.
     */
    private void addRow() {
        // Rows follow the current type; when the type changes, the other type's rows are kept and
        // only hidden.
        if (vote.getVoteType() == 1) {
            View row = getLayoutInflater().inflate(R.layout.mforum_item_vote_choice, choicesLayout, false);
            // The remove listener gets the row view itself rather than an index, since indexes
            // shift as rows go.
            row.findViewById(R.id.vote_choice_remove).setOnClickListener(new VoteChoiceRemoveListener(this, row));
            choices.add((EditText) row.findViewById(R.id.vote_choice_text));
            choicesLayout.addView(row);
        } else {
            View row = getLayoutInflater().inflate(R.layout.mforum_item_vote_option, optionContainer, false);
            row.findViewById(R.id.vote_option_image).setOnClickListener(new VoteOptionPickListener(this, row));
            row.findViewById(R.id.vote_option_remove).setOnClickListener(new VoteOptionRemoveListener(this, row));
            options.add(new Option());
            optionContainer.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.send_vote_add) {
            addRow();
        } else if (id == R.id.send_vote_text_mode || id == R.id.send_vote_pic_mode) {
            // Any id other than text mode means type 2 (images).
            vote.setVoteType(id == R.id.send_vote_text_mode ? 1 : 2);
            multiSelectCheckBox.setSelected(vote.getVoteType() == 2);
            choicesLayout.setVisibility(vote.getVoteType() == 1 ? View.VISIBLE : View.GONE);
            optionContainer.setVisibility(vote.getVoteType() == 2 ? View.VISIBLE : View.GONE);
            // After a switch the active type gets at least two rows; the first switch to images
            // finds options empty and adds two.
            while ((vote.getVoteType() == 1 ? choices.size() : options.size()) < 2) {
                addRow();
            }
        } else if (id == R.id.send_vote_expiration) {
            // The four labels are given in this order, and VoteExpirationListener receives the
            // index of the one picked.
            new AlertDialog.Builder(this).setTitle(R.string.forum_activity_dialog_vote_title)
                    .setItems(new String[]{getString(R.string.forum_activity_dialog_vote_one_day),
                            getString(R.string.forum_activity_dialog_vote_one_week),
                            getString(R.string.forum_activity_dialog_vote_one_month),
                            getString(R.string.forum_activity_dialog_vote_three_month)}, new VoteExpirationListener(this))
                    .setNegativeButton(R.string.forum_activity_dialog_vote_cancel, new VoteCancelDialogListener(this)).show();
        } else if (id == R.id.send_vote_visibility) {
            new AlertDialog.Builder(this).setTitle(R.string.forum_activity_send_vote_result_label)
                    .setItems(new String[]{getString(R.string.forum_activity_send_vote_result_before),
                            getString(R.string.forum_activity_send_vote_result_later),
                            getString(R.string.forum_activity_send_vote_result_never)}, new VoteVisibilityListener(this))
                    .setNegativeButton(R.string.forum_activity_dialog_vote_cancel, new VoteDialogDismissListener(this)).show();
        }
    }

    /**
     * Checks the question, the options and the theme, uploads the option images if any, then sends.
     */
    void sendVote() {
        String title = ((EditText) findViewById(R.id.send_vote_title)).getText().toString();
        int rows = vote.getVoteType() == 1 ? choices.size() : options.size();
        // Checks stop at the first failure: title, then row count, then a theme when the board has
        // themes.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(this, R.string.forum_toast_need_content);
            return;
        } else if (rows < 2) {
            ToastUtils.show(this, R.string.forum_toast_least_two_option);
            return;
        } else if (board.getThemes() != null && board.getThemes().size() > 0
                && (vote.getThemeIds() == null || vote.getThemeIds().isEmpty())) {
            ToastUtils.show(this, R.string.forum_toast_need_theme);
            return;
        }
        // Title and content are stored on vote before the per-row checks, so an aborted send
        // leaves them set but sends nothing.
        vote.setTitle(title);
        vote.setContent(((EditText) findViewById(R.id.send_vote_content)).getText().toString());
        if (vote.getVoteType() == 1) {
            List<Option> textOptions = new ArrayList<>();
            for (EditText choice : choices) {
                // Any empty text choice stops the send before the option list is stored.
                if (TextUtils.isEmpty(choice.getText().toString())) {
                    ToastUtils.show(this, R.string.forum_toast_full_fill_text_option);
                    return;
                }
                Option option = new Option();
                option.setContent(choice.getText().toString());
                textOptions.add(option);
            }
            vote.setOptions(textOptions);
            progressView.setVisibility(View.VISIBLE);
            submitVote();
        } else {
            for (int i = 0; i < options.size(); i++) {
                // A row with no picked image stops the send; row texts are copied in during the
                // loop, so earlier rows may already hold content when a later one fails.
                if (options.get(i).getLocalUrl() == null) {
                    ToastUtils.show(this, R.string.forum_toast_full_fill_pic_option);
                    return;
                }
                options.get(i).setContent(((EditText) optionContainer.getChildAt(i)
                        .findViewById(R.id.vote_option_text)).getText().toString());
            }
            // The list itself, not a copy, goes on vote, so later changes to these Option objects
            // are part of what is sent.
            vote.setOptions(options);
            progressView.setVisibility(View.VISIBLE);
            // Image work starts on a new thread; submitVote runs later, through checkUploadDone.
            new Thread(new VoteImageUploadRunnable(this)).start();
        }
    }

    void pickImage() {
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        // Without permission the request is made directly, with no explaining dialog.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PICK);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of the first permission re-enters pickImage.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickImage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null
                && pendingOptionIndex >= 0 && pendingOptionIndex < options.size()) {
            // The content URI string becomes localUrl, which sendVote uses to tell a filled row;
            // Picasso shows the picture in that row's image view.
            options.get(pendingOptionIndex).setLocalUrl(data.getData().toString());
            com.squareup.picasso.Picasso.with(this).load(data.getData()).into((ImageView)
                    optionContainer.getChildAt(pendingOptionIndex).findViewById(R.id.vote_option_image));
        }
    }

    /**
     * Runs on the image thread; an image that could not be read counts as a failed upload.
     */
    void uploadImage(final Bitmap bitmap, final int index) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null bitmap counts as done, so the count can still reach options.size().
                if (bitmap == null) {
                    ToastUtils.show(context, R.string.forum_toast_upload_fail);
                    uploadedCount++;
                    checkUploadDone();
                } else {
                    ForumApi.getInstance().uploadImage(bitmap, new VoteImageUploadCallback(SendVoteActivity.this, index, bitmap));
                }
            }
        });
    }

    void checkUploadDone() {
        // Submits once every image row is counted, e.g. 3 of 3; a count short of options.size()
        // leaves the vote unsent.
        if (uploadedCount == options.size()) {
            submitVote();
        }
    }

    private void submitVote() {
        // The board id is set last; the other fields come from sendVote and the dialogs.
        vote.setBoardId(board.getId());
        ForumApi.getInstance().sendPost(vote, new VotePostCallback(this));
    }
}
