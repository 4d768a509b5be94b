/*
 * Drives the forum home, a board's introduction screen and a board's screen on data seeded through
 * ForumData. Every screen loads from the server asynchronously, so each check waits with
 * Await.until. The tests cover the banner and board rows on the home screen and the sign-in prompt
 * for signed-out users. They also cover following a board that must be followed before it can be
 * entered, and the newest and hottest post lists with the board's follow button.
 */
package com.ixdelin.mobile.module.forum;

import static com.ixdelin.mobile.module.forum.ForumData.board;
import static com.ixdelin.mobile.module.forum.ForumData.json;
import static com.ixdelin.mobile.module.forum.ForumData.page;
import static com.ixdelin.mobile.module.forum.ForumData.post;
import static com.ixdelin.mobile.module.forum.ForumData.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdelin.mobile.module.forum.activities.BoardActivity;
import com.ixdelin.mobile.module.forum.activities.BoardInfoActivity;
import com.ixdelin.mobile.module.forum.activities.ForumActivity;
import com.ixdelin.mobile.module.forum.models.Post;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Await;

/** The forum home, a board's introduction with follow and enter, and a board's post lists. */
@RunWith(RobolectricTestRunner.class)
public class ForumHomeTest {

    @Test
    public void homeShowsBannerAndBoardsAndAsksStrangersToSignIn() throws Exception {
        // Removes boards and banners left by other tests so the home list holds exactly this
        // banner and these two boards.
        ForumData.clear("ForumBoard", "ForumBanner");
        JSONObject rings = board("Rings", false);
        board("Pearls", false);
        // The banner's "id" points at the Rings board.
        server().store().insert("ForumBanner", json("url", "/b.png", "id", rings.getString("objectId"), "isProduct", false));
        ForumData.signIn("ann", 0);
        ForumActivity home = ForumData.open(ForumActivity.class, "title", "Forum");
        RecyclerView list = home.findViewById(R.id.forum_board_list);
        // Three items: the banner row followed by the two boards.
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(22, list.getAdapter().getItemViewType(0));
        // Position 1 is the first board row after the banner; the adapter binds it with its click
        // listener.
        View row = ForumData.row(list, 1);
        assertEquals("Rings", ((TextView) row.findViewById(R.id.board_title)).getText().toString());

        // Signing out after the list has loaded makes the row click take the signed-out path and
        // show the sign-in prompt.
        ForumData.signOut();
        row.performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(home.getString(R.string.have_not_login),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) prompt).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The login screen is started after the dialog button is handled, so the test polls until
        // an activity has been started.
        Await.until(() -> ForumData.started(home) != null);
        assertEquals("com.ixdelin.mobile.module.account.activities.LoginActivity",
                ForumData.started(home).getComponent().getClassName());
    }

    @Test
    public void boardThatNeedsFollowingIsFollowedEnteredAndUnfollowed() throws Exception {
        JSONObject me = ForumData.signIn("bea", 0);
        // attentionIn true makes entering depend on following, as the toast check below expects.
        JSONObject board = board("Gold", true);
        String boardId = board.getString("objectId");
        BoardInfoActivity info = ForumData.open(BoardInfoActivity.class, "intent_key_board_id", boardId);
        TextView title = info.findViewById(R.id.board_info_title);
        Await.until(() -> "Gold".contentEquals(title.getText()));

        info.findViewById(R.id.board_info_enter).performClick();
        // Entering before following only shows this toast and starts no activity.
        assertEquals(info.getString(R.string.activity_board_info_follow_can_into), ShadowToast.getTextOfLatestToast());
        info.findViewById(R.id.board_info_follow).performClick();
        // Following is done on the server, so the test polls the store for one follow row of this
        // user and board.
        Await.until(() -> ForumData.follows(me, boardId) == 1);
        info.findViewById(R.id.board_info_enter).performClick();
        assertEquals(BoardActivity.class.getName(), ForumData.started(info).getComponent().getClassName());
        assertEquals(boardId, ForumData.started(info).getStringExtra("intent_key_board_id"));
        info.findViewById(R.id.board_info_unfollow).performClick();
        Await.until(() -> ForumData.follows(me, boardId) == 0);
        // After the unfollow, the follow button is shown again.
        assertEquals(View.VISIBLE, info.findViewById(R.id.board_info_follow).getVisibility());

        // From the home, entering asks to follow first, then opens the board.
        ForumActivity home = ForumData.open(ForumActivity.class, "title", "Forum");
        RecyclerView list = home.findViewById(R.id.forum_board_list);
        // Boards are not cleared in this test, so the row is looked up by title once the list has
        // loaded it.
        Await.until(() -> ForumData.position(list, "Gold") >= 0);
        ForumData.row(list, ForumData.position(list, "Gold")).findViewById(R.id.board_btn).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the dialog both follows the board and opens it, so the test waits for both.
        Await.until(() -> ForumData.follows(me, boardId) == 1 && ForumData.started(home) != null);
        assertEquals(BoardActivity.class.getName(), ForumData.started(home).getComponent().getClassName());
    }

    @Test
    public void boardListsItsPostsNewestAndHottestWithTopPostsAndFollows() throws Exception {
        JSONObject me = ForumData.signIn("cid", 0);
        JSONObject board = board("Silver", false);
        post(board, me, "Old news", "replyCount", 9);
        // The short sleep gives the two posts different creation times, so the newest-first order
        // is well defined.
        Thread.sleep(5);
        post(board, me, "Fresh news", "essence", true);
        BoardActivity activity = ForumData.open(BoardActivity.class, "intent_key_board_id", board.getString("objectId"));
        // The board's two list fragments exist only after loading. The first list holds three
        // items for these two posts and the second holds two.
        Await.until(() -> activity.getSupportFragmentManager().getFragments().size() == 2
                && ((ListView) page(activity, 0)).getCount() == 3 && ((ListView) page(activity, 1)).getCount() == 2);
        ListView all = (ListView) page(activity, 0);
        // In the first list, the newer post sits at position 1.
        assertEquals("Fresh news", ((Post) all.getItemAtPosition(1)).getTitle());
        // The second list puts the post with 9 replies first.
        assertEquals("Old news", ((Post) ((ListView) page(activity, 1)).getItemAtPosition(0)).getTitle());

        TextView follow = activity.findViewById(R.id.board_follow_btn);
        // The follow button's text is set only after the follow state loads, so clicking before
        // then would test the wrong state.
        Await.until(() -> activity.getString(R.string.activity_board_info_follow_board).contentEquals(follow.getText()));
        follow.performClick();
        Await.until(() -> ForumData.follows(me, board.optString("objectId")) == 1);
        // Once the follow row exists, the button switches to the unfollow text.
        assertEquals(activity.getString(R.string.activity_board_info_unfollow_board), follow.getText().toString());
    }
}
