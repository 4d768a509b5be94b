/*
 * Runs one query against three kinds of forum data at once and keeps a most-recent-first search
 * history. The history list is shared with its adapter and saved to private preferences as one
 * newline-joined string, reloaded in onCreate. search() updates the history, swaps the history
 * panel for the result pager and fires three ForumApi calls; each ResultCallback refills its own
 * list in place and refreshes its adapter. The clear button empties both the list and the saved
 * value.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.adapter.BoardSearchAdapter;
import com.ixdelin.mobile.module.forum.adapter.MemberSearchAdapter;
import com.ixdelin.mobile.module.forum.adapter.PostSearchAdapter;
import com.ixdelin.mobile.module.forum.adapter.SearchPagerAdapter;
import com.ixdelin.mobile.module.forum.adapter.SimpleTextAdapter;
import com.ixdelin.mobile.module.forum.api.ApiCallback;
import com.ixdelin.mobile.module.forum.api.ForumApi;
import com.ixdelin.mobile.module.forum.fragments.SearchResultFragment;
import com.ixdelin.mobile.module.forum.models.Board;
import com.ixdelin.mobile.module.forum.models.Member;
import com.ixdelin.mobile.module.forum.models.Post;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Searches boards, posts and members. The last searches are kept on the device and offered while
 * nothing is searched.
 */
public class SearchActivity extends ForumWrapperActivity implements View.OnClickListener {

    /**
     * Upper bound on stored searches; search() trims the list to this size after each new entry.
     */
    private static final int HISTORY_SIZE = 10;

    EditText searchInput;

    /**
     * Spaces around the words are not searched for.
     */
    String filterRegex = "^\\s+|\\s+$";
    private final ArrayList<String> history = new ArrayList<>();
    private final ArrayList<Board> boards = new ArrayList<>();
    private final ArrayList<Post> posts = new ArrayList<>();
    private final ArrayList<Member> members = new ArrayList<>();
    private SimpleTextAdapter historyAdapter;
    private BoardSearchAdapter boardAdapter;
    private PostSearchAdapter postAdapter;
    private MemberSearchAdapter memberAdapter;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mforum_activity_search);
        findViewById(R.id.search_back).setOnClickListener(new SearchBackClickListener(this));
        findViewById(R.id.search_clear).setOnClickListener(this);
        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        preferences = getSharedPreferences("forum_search", MODE_PRIVATE);
        String saved = preferences.getString("history", "");
        // The check matters because "".split("\n") yields one empty string, which would add a
        // blank history row; a saved search containing a newline comes back as separate entries.
        if (!saved.isEmpty()) {
            history.addAll(Arrays.asList(saved.split("\n")));
        }
        historyAdapter = new SimpleTextAdapter(this, history);
        ListView historyList = (ListView) findViewById(R.id.search_history);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new SearchHistoryItemClickListener(this, history));

        boardAdapter = new BoardSearchAdapter(this, boards);
        postAdapter = new PostSearchAdapter(this, posts);
        memberAdapter = new MemberSearchAdapter(this, members);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Fragments are created and handed to the pager in the order boards, posts, members, each
        // showing one adapter.
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[]{boardAdapter, postAdapter, memberAdapter}) {
            SearchResultFragment fragment = new SearchResultFragment();
            fragment.setAdapter(adapter);
            fragments.add(fragment);
        }
        ViewPager pager = (ViewPager) findViewById(R.id.search_pager);
        pager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager(), this, fragments));
        ((TabLayout) findViewById(R.id.search_tabs)).setupWithViewPager(pager);
    }

    /**
     * Remembers the words first in the history, then shows what matches them.
     */
    void search(String text) {
        // Null or empty text does nothing: no history entry and no request.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Removing first moves a repeated search to the front instead of listing it twice; with
        // ten entries and a new word the list grows to 11 and the loop drops index 10, the oldest.
        history.remove(text);
        history.add(0, text);
        while (history.size() > HISTORY_SIZE) {
            history.remove(HISTORY_SIZE);
        }
        // apply() writes in the background; the in-memory list is what the screen shows.
        preferences.edit().putString("history", TextUtils.join("\n", history)).apply();
        historyAdapter.notifyDataSetChanged();
        findViewById(R.id.search_history_layout).setVisibility(View.GONE);
        findViewById(R.id.search_result_layout).setVisibility(View.VISIBLE);
        // The three requests are independent and each callback writes only its own list, so they
        // may finish in any order.
        ForumApi.getInstance().searchBoards(text, new ResultCallback<Board>(boards, boardAdapter));
        ForumApi.getInstance().searchPosts(text, new ResultCallback<Post>(posts, postAdapter));
        ForumApi.getInstance().searchMembers(text, new ResultCallback<Member>(members, memberAdapter));
    }

    @Override
    public void onClick(View v) {
        // Only the clear button is wired to this listener, so the view is not checked.
        history.clear();
        preferences.edit().remove("history").apply();
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Puts one kind of results into its list.
     */
    private static class ResultCallback<T> implements ApiCallback<MaxResponse<T>> {

        private final List<T> results;
        private final RecyclerView.Adapter adapter;

        ResultCallback(List<T> results, RecyclerView.Adapter adapter) {
            this.results = results;
            this.adapter = adapter;
        }

        /**
         * The list is the same object its adapter was built with, so it is cleared and filled in
         * place rather than replaced; results of the previous search are dropped.
         */
        @Override
        public void onSuccess(MaxResponse<T> response) {
            results.clear();
            results.addAll(response.getResults());
            adapter.notifyDataSetChanged();
        }
    }
}
