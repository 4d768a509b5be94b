/*
 * Searches the forum for " diamond " and waits until the boards, posts and members pages each have
 * results. The third page is created only after the pager moves to it. It then opens a new search
 * screen to check that the trimmed query was kept in the history, and that tapping it refills the
 * input and searches again.
 */
package com.ixdelin.mobile.module.forum;

import static com.ixdelin.mobile.module.forum.ForumData.board;
import static com.ixdelin.mobile.module.forum.ForumData.post;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.ixdelin.mobile.module.forum.activities.SearchActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Await;

/** Searching boards, posts and members, with the history of searches. */
@RunWith(RobolectricTestRunner.class)
public class ForumSearchTest {

    @Test
    public void findsBoardsPostsAndMembersAndKeepsTheSearch() throws Exception {
        ForumData.signIn("ivy", 0);
        JSONObject board = board("Diamond rings", false);
        // The post's author is a new user named "Diamondo", so the member search also has a match.
        post(board, ForumData.user("Diamondo", 0), "Diamond care");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.search_input);
        // The spaces around the word are trimmed: the history entry checked below is "diamond".
        input.setText(" diamond ");
        // Sending the IME search action to the field starts the search, as the keyboard's search
        // key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // At first the pager has only its first two page fragments, so only pages 0 and 1 are
        // checked here.
        Await.until(() -> search.getSupportFragmentManager().getFragments().size() >= 2
                && results(search, 0) > 0 && results(search, 1) > 0);
        ((ViewPager) search.findViewById(R.id.search_pager)).setCurrentItem(2);
        Await.until(() -> search.getSupportFragmentManager().getFragments().size() == 3 && results(search, 2) > 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_result_layout).getVisibility());

        // A separate activity instance still lists the earlier query, so the history outlives the
        // screen that searched.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView history = again.findViewById(R.id.search_history);
        assertEquals("diamond", history.getItemAtPosition(0));
        // Tapping the history row puts the query back into the input and runs the search, filling
        // the first page.
        history.performItemClick(null, 0, 0);
        assertEquals("diamond", ((EditText) again.findViewById(R.id.search_input)).getText().toString());
        Await.until(() -> !again.getSupportFragmentManager().getFragments().isEmpty() && results(again, 0) > 0);
    }

    /**
     * Counts the items of the RecyclerView on this pager page. A page whose fragment has no view
     * yet counts as 0, so polling keeps waiting instead of failing.
     */
    private static int results(SearchActivity activity, int page) {
        View list = ForumData.page(activity, page);
        return list == null ? 0 : ((RecyclerView) list).getAdapter().getItemCount();
    }
}
