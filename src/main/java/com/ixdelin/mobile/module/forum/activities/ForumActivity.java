/*
 * Builds the forum home as one RecyclerView whose single adapter takes both the banner list and
 * the board list. A ForumRefreshRunnable is posted to the list once the view exists. refresh
 * fetches banners and boards in two separate requests, and each result replaces its list and
 * redraws the shared adapter. The search and my-forum buttons share onClick, which asks for login
 * first when there is no session token.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.adapter.BoardBannerAdapter;
import com.ixdelin.mobile.module.forum.api.ApiCallback;
import com.ixdelin.mobile.module.forum.api.ForumApi;
import com.ixdelin.mobile.module.forum.login.LoginPromptDialog;
import com.ixdelin.mobile.module.forum.models.Banner;
import com.ixdelin.mobile.module.forum.models.Board;

import java.util.ArrayList;

/**
 * The forum home: the banners, then every board. Search and my forum sit in the toolbar.
 */
public class ForumActivity extends ForumWrapperActivity implements View.OnClickListener {

    private final ArrayList<Banner> banners = new ArrayList<>();
    private final ArrayList<Board> boards = new ArrayList<>();
    private BoardBannerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mforum_activity_forum);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // An empty or missing "title" extra keeps the toolbar title from the layout.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }
        toolbar.setNavigationOnClickListener(new ForumCloseClickListener(this));
        findViewById(R.id.forum_search).setOnClickListener(this);
        findViewById(R.id.forum_mine).setOnClickListener(this);
        RecyclerView boardList = (RecyclerView) findViewById(R.id.forum_board_list);
        boardList.setLayoutManager(new LinearLayoutManager(this));
        // The one adapter gets both lists, so a notify from either callback redraws banners and
        // boards together.
        adapter = new BoardBannerAdapter(this, banners, boards);
        boardList.setAdapter(adapter);
        // Posted to the list's queue, so it runs after onCreate has returned rather than inside
        // it.
        boardList.post(new ForumRefreshRunnable(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the adapter stops its banner timer.
        ((RecyclerView) findViewById(R.id.forum_board_list)).setAdapter(null);
    }

    /**
     * Loads the banners and the boards again.
     */
    void refresh() {
        ForumApi.getInstance().getBanners(new ApiCallback<MaxResponse<Banner>>() {
            @Override
            public void onSuccess(MaxResponse<Banner> response) {
                // Clearing before adding keeps a repeated refresh from doubling the banners; the
                // boards below work the same way.
                banners.clear();
                banners.addAll(response.getResults());
                adapter.notifyDataSetChanged();
            }
        });
        ForumApi.getInstance().getBoards(new ApiCallback<MaxResponse<Board>>() {
            @Override
            public void onSuccess(MaxResponse<Board> response) {
                boards.clear();
                boards.addAll(response.getResults());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both buttons need a session token; with an empty or null token the login prompt shows
        // and nothing opens.
        if (TextUtils.isEmpty(UserManager.getInstance().getSessionToken(this))) {
            LoginPromptDialog.showLoginDialog(this);
        } else {
            // Any id other than forum_search, which here means forum_mine, opens MyForumActivity.
            startActivity(new Intent(this, v.getId() == R.id.forum_search ? SearchActivity.class : MyForumActivity.class));
        }
    }
}
