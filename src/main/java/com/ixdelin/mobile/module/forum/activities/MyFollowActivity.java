/*
 * Lists followed boards above recommended ones in one RecyclerView, whose adapter gets both lists.
 * The two lists load through separate requests whose callbacks hold this activity, and refreshList
 * has the adapter redraw.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.adapter.BoardListAdapter;
import com.ixdelin.mobile.module.forum.api.ForumApi;
import com.ixdelin.mobile.module.forum.models.Board;

import java.util.ArrayList;
import java.util.List;

/**
 * The boards I follow, then boards to follow, three at a time.
 */
public class MyFollowActivity extends ForumWrapperActivity {

    /**
     * Package-private so the callbacks can fill it; the adapter was given this list object, so it
     * must be changed in place, not replaced.
     */
    List<Board> followList = new ArrayList<>();
    List<Board> boardList = new ArrayList<>();
    private BoardListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mforum_activity_my_follow);
        findViewById(R.id.my_follow_close).setOnClickListener(new MyFollowCloseClickListener(this));
        RecyclerView list = (RecyclerView) findViewById(R.id.my_follow_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new MyFollowItemDecoration(this));
        adapter = new BoardListAdapter(this, followList, boardList);
        list.setAdapter(adapter);
        // Both requests go out at once, and neither waits for the other.
        ForumApi.getInstance().getMyFollows(new MyFollowListCallback(this));
        ForumApi.getInstance().getRecommendBoards(new MyFollowBoardCallback(this));
    }

    void refreshList() {
        adapter.refresh();
    }
}
