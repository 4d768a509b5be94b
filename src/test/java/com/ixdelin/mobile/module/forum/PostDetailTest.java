/*
 * Covers the post detail screen against posts and replies seeded in the server store. It checks
 * reply paging, replying, nested replies and deletion, voting, likes, point rewards, author
 * lookup, reporting and the image viewer. open() loads a post by id and waits until it is shown.
 * Each test then acts through the screen's views and dialogs and checks both what is displayed and
 * the stored records. replies(), nested() and dialog() find the lists and the latest dialog again
 * on every call, so they always see the current views.
 */
package com.ixdelin.mobile.module.forum;

import static com.ixdelin.mobile.module.forum.ForumData.board;
import static com.ixdelin.mobile.module.forum.ForumData.json;
import static com.ixdelin.mobile.module.forum.ForumData.post;
import static com.ixdelin.mobile.module.forum.ForumData.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.activities.ImageSlideViewerActivity;
import com.ixdelin.mobile.module.forum.activities.PostDetailActivity;
import com.ixdelin.mobile.module.forum.activities.PostReplyActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import testsupport.Await;

/** A post: its replies and paging, replying, replies to replies, deleting, votes, likes, rewards, reports, images. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {
    /**
     * The signed-in user, the post author and the board, rebuilt before each test.
     */
    private JSONObject me;
    private JSONObject author;
    private JSONObject board;

    @Before
    public void signIn() throws Exception {
        // signIn's second argument is the user's starting integral. This user starts at 50, which
        // the reward tests spend from, while the author starts at 0.
        me = ForumData.signIn("dan", 50);
        author = ForumData.user("eve", 0);
        board = board("Jade", false);
    }

    /**
     * Opens the detail screen by post id. It waits until the title matches the post and the
     * progress view is gone, so later clicks act on a loaded post.
     */
    private PostDetailActivity open(JSONObject post) throws Exception {
        PostDetailActivity detail = ForumData.open(PostDetailActivity.class, "postId", post.getString("objectId"));
        TextView title = detail.findViewById(R.id.post_detail_title);
        View progress = detail.findViewById(R.id.post_detail_progress);
        Await.until(() -> post.optString("title").contentEquals(title.getText()) && progress.getVisibility() == View.GONE);
        return detail;
    }

    private static ListView replies(Activity activity) {
        return activity.findViewById(R.id.post_detail_reply_list);
    }

    /**
     * Returns the most recently shown dialog, cast so its buttons and list can be used.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void repliesLoadAPageAtATimeAsTheScreenReachesItsEnd() throws Exception {
        JSONObject post = post(board, author, "Long thread");
        // 25 replies, as storeys 1 through 25.
        for (int i = 1; i <= 25; i++) {
            ForumData.reply(post, author, i, "reply " + i);
        }
        PostDetailActivity detail = open(post);
        // Only 20 replies load at first, which sets the first page at 20.
        Await.until(() -> replies(detail).getCount() == 20);
        ViewGroup scroll = detail.findViewById(R.id.post_detail_scroll);
        // Measures and lays out the scroll view at 480 by 800 so it has a real size. It then
        // scrolls far past the bottom to reach the end and trigger the next page.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 480, 800);
        scroll.scrollTo(0, 1000000);
        // The remaining 5 arrive: 20 plus 5 gives 25.
        Await.until(() -> replies(detail).getCount() == 25);
    }

    @Test
    public void replyToThePostIsAddedAndAnEmptyOneRefused() throws Exception {
        PostDetailActivity detail = open(post(board, author, "Ask me"));
        EditText input = detail.findViewById(R.id.post_detail_reply_input);
        // Sending with empty input must raise the literal toast text below.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        input.setText("Nice stones");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Await.until(() -> replies(detail).getCount() == 1);
        JSONObject saved = server().store().find("ForumReply", json("content", "Nice stones")).get(0);
        // The first reply to a post is storey 1 and belongs to the signed-in user. The input is
        // cleared after sending.
        assertEquals(1, saved.getInt("storey"));
        assertEquals(me.getString("id"), saved.getJSONObject("user").getString("id"));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void replyToAReplyThenDeleteANestedReplyAndAReply() throws Exception {
        JSONObject post = post(board, author, "Thread");
        JSONObject mine = ForumData.reply(post, me, 1, "first");
        PostDetailActivity detail = open(post);
        Await.until(() -> replies(detail).getCount() == 1);
        replies(detail).performItemClick(null, 0, 0);
        // Tapping the reply row starts the reply screen. The same intent is used to build that
        // screen and later to deliver its result.
        Intent opened = ForumData.started(detail);
        PostReplyActivity reply = Robolectric.buildActivity(PostReplyActivity.class, opened).setup().get();
        EditText input = reply.findViewById(R.id.reply_detail_input);
        ListView storeys = reply.findViewById(R.id.reply_detail_list);
        for (String text : new String[]{"second", "third"}) {
            input.setText(text);
            reply.findViewById(R.id.reply_detail_send).performClick();
            // The lambda needs an effectively final count: 1 after the first send, 2 after the
            // second.
            int count = text.equals("second") ? 1 : 2;
            Await.until(() -> storeys.getCount() == count);
        }
        // Deletes the nested reply at index 1, confirming in the dialog. Both the list and the
        // stored replyStorey drop to one entry.
        storeys.getAdapter().getView(1, null, storeys).findViewById(R.id.forward_post_delete).performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Await.until(() -> storeys.getCount() == 1
                && server().store().get("ForumReply", mine.optString("objectId")).optJSONArray("replyStorey").length() == 1);
        reply.onBackPressed();
        // Returning RESULT_OK for the same request makes the detail screen show the one nested
        // reply that is left.
        shadowOf(detail).receiveResult(opened, Activity.RESULT_OK, new Intent());
        Await.until(() -> nested(detail).getCount() == 1);

        // Deleting the last nested reply empties replyStorey. The reply itself is then deleted
        // through its more-options control, which removes both the row and the stored record.
        nested(detail).getAdapter().getView(0, null, nested(detail)).findViewById(R.id.forward_post_delete).performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Await.until(() -> server().store().get("ForumReply", mine.optString("objectId")).optJSONArray("replyStorey").length() == 0);
        replies(detail).getAdapter().getView(0, null, replies(detail)).findViewById(R.id.more_options).performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Await.until(() -> replies(detail).getCount() == 0 && server().store().get("ForumReply", mine.optString("objectId")) == null);
    }

    /**
     * Builds row 0 of the reply list again and returns the nested list inside it, so each call
     * reflects the current data.
     */
    private static ListView nested(Activity detail) {
        return replies(detail).getAdapter().getView(0, null, replies(detail)).findViewById(R.id.reply_list_view);
    }

    @Test
    public void voteCountsThePickedOption() throws Exception {
        // Two options with zero votes, in a post with selectNumber 1 that stays open for one day.
        JSONArray options = new JSONArray().put(json("objectId", "yes", "content", "Yes", "voteCount", 0))
                .put(json("objectId", "no", "content", "No", "voteCount", 0));
        JSONObject post = post(board, author, "Poll", "type", 2, "voteType", 1, "voteVisible", 1, "selectNumber", 1,
                "voteExpirationTime", System.currentTimeMillis() + 86400000L, "options", options);
        PostDetailActivity detail = open(post);
        RecyclerView list = detail.findViewById(R.id.post_detail_vote_list);
        ForumData.row(list, 0).performClick();
        detail.findViewById(R.id.post_detail_vote_btn).performClick();
        // After voting, the button is disabled and the count line shows 1 formatted into its
        // string.
        Await.until(() -> !detail.findViewById(R.id.post_detail_vote_btn).isEnabled());
        Await.until(() -> String.format(detail.getString(R.string.activity_post_detail_vote_count), 1)
                .contentEquals(((TextView) detail.findViewById(R.id.post_detail_vote_count)).getText()));
        JSONArray counted = server().store().get("ForumPost", post.getString("objectId")).getJSONArray("options");
        // Only the picked first option gains a vote.
        assertEquals(1, counted.getJSONObject(0).getInt("voteCount"));
        assertEquals(0, counted.getJSONObject(1).getInt("voteCount"));
    }

    @Test
    public void likeAndUnlike() throws Exception {
        JSONObject post = post(board, author, "Shiny");
        PostDetailActivity detail = open(post);
        TextView likers = detail.findViewById(R.id.post_detail_zan_users);
        detail.findViewById(R.id.post_detail_zan).performClick();
        // A like adds the signed-in user to the likers line and stores one like. A second click
        // removes both.
        Await.until(() -> likers.getText().toString().contains("dan"));
        assertEquals(1, server().store().find("ForumZan", json("postId", post.getString("objectId"))).size());
        detail.findViewById(R.id.post_detail_zan).performClick();
        Await.until(() -> likers.getText().length() == 0);
        assertTrue(server().store().find("ForumZan", json("postId", post.getString("objectId"))).isEmpty());
    }

    @Test
    public void rewardMovesPointsToTheAuthor() throws Exception {
        PostDetailActivity detail = open(post(board, author, "Worth it"));
        detail.findViewById(R.id.post_detail_shang).performClick();
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.shang_amount)).setText("20");
        dialog.findViewById(R.id.shang_submit).performClick();
        // Tracing the points: 50 minus 20 leaves the signed-in user at 30, and the author goes
        // from 0 to 20. The reward area is then hidden.
        Await.until(() -> String.format(detail.getString(R.string.activity_post_detail_shang_count), "20")
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, detail.findViewById(R.id.post_detail_shang_layout).getVisibility());
        assertEquals(30, server().store().find("_User", json("id", me.getString("id"))).get(0).getInt("integral"));
        assertEquals(20, server().store().find("_User", json("id", author.getString("id"))).get(0).getInt("integral"));
    }

    @Test
    public void rewardBeyondThePointsIsRefusedAndTheDialogCloses() throws Exception {
        PostDetailActivity detail = open(post(board, author, "Priceless"));
        detail.findViewById(R.id.post_detail_shang).performClick();
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.shang_amount)).setText("80");
        dialog.findViewById(R.id.shang_submit).performClick();
        Await.until(() -> !dialog.isShowing());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.post_detail_shang_layout).getVisibility());
        assertEquals(50, server().store().find("_User", json("id", me.getString("id"))).get(0).getInt("integral"));
    }

    @Test
    public void authorPageSaysTheImModuleIsMissing() throws Exception {
        PostDetailActivity detail = open(post(board, author, "Who wrote this"));
        detail.findViewById(R.id.post_detail_user_name).performClick();
        // Tapping the author's name only toasts that the user module is missing.
        assertEquals(detail.getString(R.string.search_user_toast_no_user_module), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportIsSentAndThankedLater() throws Exception {
        JSONObject post = post(board, author, "Fake");
        PostDetailActivity detail = open(post);
        detail.findViewById(R.id.post_detail_more).performClick();
        // The first entry of the more menu opens the report dialog, and the reason is typed into
        // its text field.
        dialog().getListView().performItemClick(null, 0, 0);
        AlertDialog report = dialog();
        ForumData.find(report.getWindow().getDecorView(), EditText.class).setText("spam");
        report.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Await.until(() -> !server().store().find("ForumReport", json("postId", post.optString("objectId"))).isEmpty());
        // At the moment the report is stored, the thanks toast is not yet shown.
        assertFalse(detail.getString(R.string.dialog_report_success).equals(ShadowToast.getTextOfLatestToast()));
        // The reply may still be on its way: let the looper's clock run until the thanks show.
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return detail.getString(R.string.dialog_report_success).equals(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void imageOpensTheViewerAtItsPlace() throws Exception {
        JSONObject post = post(board, author, "Pictures", "imgs", new JSONArray().put("/upload/a.jpg").put("/upload/b.jpg"));
        PostDetailActivity detail = open(post);
        ViewGroup images = detail.findViewById(R.id.post_detail_images);
        // Tapping the second image opens the viewer at position 1 with both images in its list.
        images.getChildAt(1).performClick();
        Intent viewer = ForumData.started(detail);
        assertEquals(ImageSlideViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals(2, ((ArrayList<?>) viewer.getSerializableExtra("pics")).size());
    }
}
