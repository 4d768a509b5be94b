/*
 * Covers the signed-in user's own forum area. It checks the hub's unread badge and the counts the
 * hub hands to the messages screen. It checks the tabbed list of own posts, replies and votes,
 * including deleting a post. It also checks the follow list with its recommendations, and the
 * likes and replies message pages with their badges. Each test seeds the server store directly and
 * then waits on the screens until they reflect it. The likedAndAnswered() helper supplies the
 * unread like and reply that the hub and message tests share.
 */
package com.ixdelin.mobile.module.forum;

import static com.ixdelin.mobile.module.forum.ForumData.board;
import static com.ixdelin.mobile.module.forum.ForumData.json;
import static com.ixdelin.mobile.module.forum.ForumData.post;
import static com.ixdelin.mobile.module.forum.ForumData.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.ixdelin.mobile.module.common.widget.BadgeView;
import com.ixdelin.mobile.module.forum.activities.MyFollowActivity;
import com.ixdelin.mobile.module.forum.activities.MyForumActivity;
import com.ixdelin.mobile.module.forum.activities.MyMessageActivity;
import com.ixdelin.mobile.module.forum.activities.MyPostActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Await;

/** My forum: the hub with unread counts, my posts, replies and votes, my follows and my messages. */
@RunWith(RobolectricTestRunner.class)
public class MyForumTest {
    /**
     * The signed-in user, a second user, a board and a post owned by the signed-in user, all
     * rebuilt before each test.
     */
    private JSONObject me;
    private JSONObject other;
    private JSONObject board;
    private JSONObject mine;

    @Before
    public void signIn() throws Exception {
        me = ForumData.signIn("gus", 0);
        other = ForumData.user("hal", 0);
        board = board("Ruby", false);
        mine = post(board, me, "Mine");
    }

    /** hal liked my post and replied to it. */
    private void likedAndAnswered() throws Exception {
        // One unread like and one unread reply, both addressed to the signed-in user through
        // postOwnerId and toUserId.
        server().store().insert("ForumZan", json("postId", mine.getString("objectId"), "userId", other.getString("id"),
                "user", other, "postOwnerId", me.getString("id"), "postTitle", "Mine", "boardTitle", "Ruby",
                "time", System.currentTimeMillis(), "read", false));
        server().store().insert("ForumMessage", json("toUserId", me.getString("id"), "type", 1, "user", other,
                "time", System.currentTimeMillis(), "content", "Lovely", "postId", mine.getString("objectId"),
                "postTitle", "Mine", "boardTitle", "Ruby", "replyUser", me, "read", false));
    }

    @Test
    public void hubShowsTheUnreadCountAndOpensTheMessages() throws Exception {
        likedAndAnswered();
        MyForumActivity hub = Robolectric.buildActivity(MyForumActivity.class).setup().get();
        Await.until(() -> ForumData.find(hub.getWindow().getDecorView(), BadgeView.class) != null);
        // The badge sums both unread records: one like plus one reply gives 2.
        assertEquals("2", ForumData.find(hub.getWindow().getDecorView(), BadgeView.class).getText().toString());
        hub.findViewById(R.id.my_forum_message).performClick();
        // The hub hands the two counts separately to the messages screen it starts.
        Intent messages = ForumData.started(hub);
        assertEquals(1, messages.getIntExtra("intent_key_unread_zan_count", 0));
        assertEquals(1, messages.getIntExtra("intent_key_unread_reply_count", 0));
    }

    @Test
    public void myPostsRepliesAndVotesAndDeletingAPost() throws Exception {
        // A vote post by the other user, still open for one more day (86400000 ms). After the
        // signed-in user replies to it and a vote record is stored, the replies and votes tabs
        // each have one row.
        JSONObject theirs = post(board, other, "Theirs", "type", 2, "voteExpirationTime", System.currentTimeMillis() + 86400000L, "options",
                new JSONArray().put(json("objectId", "a", "content", "A", "voteCount", 1)));
        ForumData.reply(theirs, me, 1, "My answer");
        server().store().insert("ForumVoteRecord", json("postId", theirs.getString("objectId"), "userId", me.getString("id")));
        MyPostActivity my = Robolectric.buildActivity(MyPostActivity.class).setup().get();
        ListView list = my.findViewById(R.id.my_post_list);
        TabLayout tabs = my.findViewById(R.id.my_post_tabs);
        // Tab 0 lists only the signed-in user's own post.
        Await.until(() -> list.getCount() == 1);
        tabs.getTabAt(1).select();
        Await.until(() -> list.getCount() == 1);
        // The same ListView serves every tab, so the instanceof checks confirm which kind of rows
        // it now holds.
        assertTrue(list.getAdapter().getItem(0) instanceof com.ixdelin.mobile.module.forum.models.MyReply);
        tabs.getTabAt(2).select();
        Await.until(() -> list.getCount() == 1);
        assertTrue(list.getAdapter().getItem(0) instanceof com.ixdelin.mobile.module.forum.models.MyVote);
        // The row's time is when the vote was posted, not when it ends.
        assertTrue(((com.ixdelin.mobile.module.forum.models.MyVote) list.getAdapter().getItem(0)).getTime() <= System.currentTimeMillis());

        // Back on the own-posts tab, deleting needs the confirm dialog's positive button.
        // Afterwards both the row and the stored post are gone.
        tabs.getTabAt(0).select();
        list.getAdapter().getView(0, null, list).findViewById(R.id.board_post_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Await.until(() -> list.getCount() == 0);
        assertNull(server().store().get("ForumPost", mine.getString("objectId")));
    }

    @Test
    public void myFollowsAndFollowingARecommendedBoard() throws Exception {
        // Clears the board made in setUp, so the follow list holds exactly the five boards created
        // here.
        ForumData.clear("ForumBoard");
        JSONObject followed = board("Emerald", false);
        for (String title : new String[]{"Topaz", "Garnet", "Onyx", "Agate"}) {
            board(title, false);
        }
        server().store().insert("ForumFollow", json("userId", me.getString("id"), "boardId", followed.getString("objectId")));
        MyFollowActivity follows = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        RecyclerView list = follows.findViewById(R.id.my_follow_list);
        // Five rows in all, with the already followed board at position 0.
        Await.until(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(0, ForumData.position(list, "Emerald"));
        // Following the board in row 2 switches the view type at position 1 to 1. The store then
        // holds two follows for the user.
        ForumData.row(list, 2).findViewById(R.id.item_recommend_follow).performClick();
        Await.until(() -> list.getAdapter().getItemViewType(1) == 1);
        assertEquals(2, server().store().find("ForumFollow", json("userId", me.getString("id"))).size());
    }

    @Test
    public void messagesShowLikesAndRepliesAndClearTheirBadges() throws Exception {
        likedAndAnswered();
        // The unread counts arrive as extras, in the same form the hub sends them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMessageActivity.class)
                .putExtra("intent_key_unread_zan_count", 1).putExtra("intent_key_unread_reply_count", 1);
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class, intent).setup().get();
        Await.until(() -> messages.getSupportFragmentManager().getFragments().size() == 2
                && list(messages, 0).getCount() == 1 && list(messages, 1).getCount() == 1);
        // The likes tab opens first: its badge is cleared; the replies keep theirs until opened.
        assertEquals(1, ForumData.visible(messages.getWindow().getDecorView(), BadgeView.class));
        messages.findViewById(R.id.my_message_reply_tab).performClick();
        assertEquals(0, ForumData.visible(messages.getWindow().getDecorView(), BadgeView.class));

        // Tapping the reply row's comment_no control removes it from the list and from the store.
        // Once the likes have been shown, none of them remains unread.
        list(messages, 1).getAdapter().getView(0, null, list(messages, 1)).findViewById(R.id.my_message_comment_no).performClick();
        Await.until(() -> list(messages, 1).getCount() == 0);
        assertTrue(server().store().find("ForumMessage", json("toUserId", me.getString("id"))).isEmpty());
        assertTrue(server().store().find("ForumZan", json("postOwnerId", me.getString("id"), "read", false)).isEmpty());
    }

    /**
     * Page 0 holds the likes list and page 1 the replies list.
     */
    private static ListView list(MyMessageActivity activity, int page) {
        return (ListView) ForumData.page(activity, page);
    }
}
