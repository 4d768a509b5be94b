/*
 * Covers creating forum content end to end: a post with images in a board theme, then a text vote
 * and an image vote. Each test fills a send screen, waits for it to finish, and then reads the
 * saved record back from the server store. The two helpers drive the screen's two dialogs the way
 * a user would. pick() answers the gallery request with a test image. theme() chooses the first
 * theme offered. The board created before each test is passed to every send screen as its model.
 */
package com.ixdelin.mobile.module.forum;

import static com.ixdelin.mobile.module.forum.ForumData.board;
import static com.ixdelin.mobile.module.forum.ForumData.json;
import static com.ixdelin.mobile.module.forum.ForumData.page;
import static com.ixdelin.mobile.module.forum.ForumData.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.ixdelin.mobile.module.forum.activities.BoardActivity;
import com.ixdelin.mobile.module.forum.activities.SendPostActivity;
import com.ixdelin.mobile.module.forum.activities.SendVoteActivity;
import com.ixdelin.mobile.module.forum.models.Post;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Await;

/** Sending a post with images in a board theme, and votes with text or image options. */
@RunWith(RobolectricTestRunner.class)
public class ForumSendTest {
    /**
     * Board with a single theme, created fresh before each test; it is passed to send screens as a
     * model and reopened later by its objectId.
     */
    private JSONObject board;

    @Before
    public void signIn() throws Exception {
        ForumData.signIn("fay", 0);
        board = board("Opal", false, "News");
        // Storage-read permission is granted up front, so a picker click can go straight to the
        // gallery intent that pick() expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Picks an image for the view that asks the gallery for one. */
    private static void pick(Activity activity, View picker, int n) {
        picker.performClick();
        // The picker click must have started an ACTION_PICK intent. Answering that same intent
        // with RESULT_OK and image n's URI completes the request as a gallery would.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(ForumData.image(n)));
    }

    /**
     * Opens the theme dialog and taps its first entry. For the board made in setUp, that entry is
     * its News theme, as the saved themeIds check confirms.
     */
    private static void theme(View picker) {
        picker.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
    }

    @Test
    public void postWithTwoImagesInAThemeIsSeenInTheBoardAndAnEmptyOneRefused() throws Exception {
        SendPostActivity send = ForumData.open(SendPostActivity.class, "board", ForumData.model(board));
        // Sending before any content is entered must be refused with the need-content toast.
        send.findViewById(R.id.send_post_send).performClick();
        assertEquals(send.getString(R.string.forum_toast_need_content), ShadowToast.getTextOfLatestToast());
        GridView grid = send.findViewById(R.id.send_post_images);
        // Each pick fills cell i and a fresh picker cell is appended after it. After two picks,
        // cells 0 and 1 hold images and cell 2 is the empty picker, so the count is 3.
        for (int i = 0; i < 2; i++) {
            pick(send, grid.getAdapter().getView(i, null, grid).findViewById(R.id.send_post_src), i);
        }
        assertEquals(3, grid.getAdapter().getCount());
        ((EditText) send.findViewById(R.id.send_post_content)).setText("Two opals");
        theme(send.findViewById(R.id.send_post_theme));
        send.findViewById(R.id.send_post_send).performClick();
        // Waits for the screen to finish before reading the store, where the saved post is looked
        // up by its content.
        Await.until(send::isFinishing);
        JSONObject saved = server().store().find("ForumPost", json("content", "Two opals")).get(0);
        assertEquals(2, saved.getJSONArray("imgs").length());
        assertEquals("theme-News", saved.getJSONArray("themeIds").getString(0));

        // Reopens the board by id. The new post is expected as the single row of page 1 once both
        // page fragments exist.
        BoardActivity boardScreen = ForumData.open(BoardActivity.class, "intent_key_board_id", board.getString("objectId"));
        Await.until(() -> boardScreen.getSupportFragmentManager().getFragments().size() == 2
                && ((ListView) page(boardScreen, 1)).getCount() == 1);
        assertEquals("Two opals", ((Post) ((ListView) page(boardScreen, 1)).getItemAtPosition(0)).getContent());
    }

    @Test
    public void voteWithTextOptionsAndOneWithImageOptions() throws Exception {
        SendVoteActivity text = ForumData.open(SendVoteActivity.class, "board", ForumData.model(board));
        ((EditText) text.findViewById(R.id.send_vote_title)).setText("Best cut?");
        ViewGroup choices = text.findViewById(R.id.send_vote_choices);
        ((EditText) choices.getChildAt(0).findViewById(R.id.vote_choice_text)).setText("Round");
        ((EditText) choices.getChildAt(1).findViewById(R.id.vote_choice_text)).setText("Princess");
        theme(text.findViewById(R.id.send_vote_theme));
        // A text vote is stored with type 2 and voteType 1. Options keep the order of the choice
        // rows, so the second row's text sits at options[1].
        text.findViewById(R.id.send_vote_send).performClick();
        Await.until(text::isFinishing);
        JSONObject saved = server().store().find("ForumPost", json("title", "Best cut?")).get(0);
        assertEquals(2, saved.getInt("type"));
        assertEquals(1, saved.getInt("voteType"));
        assertEquals("Princess", saved.getJSONArray("options").getJSONObject(1).getString("content"));

        SendVoteActivity pictures = ForumData.open(SendVoteActivity.class, "board", ForumData.model(board));
        ((EditText) pictures.findViewById(R.id.send_vote_title)).setText("Best ring?");
        // Picture mode replaces the text choices with option rows that each carry their own image
        // picker.
        pictures.findViewById(R.id.send_vote_pic_mode).performClick();
        ViewGroup options = pictures.findViewById(R.id.send_vote_options);
        for (int i = 0; i < 2; i++) {
            pick(pictures, options.getChildAt(i).findViewById(R.id.vote_option_image), i);
        }
        theme(pictures.findViewById(R.id.send_vote_theme));
        pictures.findViewById(R.id.send_vote_send).performClick();
        Await.until(pictures::isFinishing);
        JSONArray imageOptions = server().store().find("ForumPost", json("title", "Best ring?")).get(0).getJSONArray("options");
        assertEquals(2, imageOptions.length());
        // Each picture option keeps a non-empty img for the file picked for it.
        assertFalse(imageOptions.getJSONObject(1).getString("img").isEmpty());
    }
}
