/*
 * Shows one board's posts in the order given by its arguments. Pages are loaded from ForumApi by
 * offset whenever the list scrolls to its last row, and the top posts are optionally fetched into
 * the adapter. The list hands downward pulls at its top to the activity's board_root layout, and
 * canScroll reports that same top state through ScrollableChecker. Tapping a post opens
 * PostDetailActivity with its id.
 */
package com.ixdelin.mobile.module.forum.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.activities.PostDetailActivity;
import com.ixdelin.mobile.module.forum.adapter.PostListAdapter;
import com.ixdelin.mobile.module.forum.api.ApiCallback;
import com.ixdelin.mobile.module.forum.api.ForumApi;
import com.ixdelin.mobile.module.forum.customscrollview.ObservableListView;
import com.ixdelin.mobile.module.forum.customscrollview.ScrollableChecker;
import com.ixdelin.mobile.module.forum.models.Post;

import java.util.ArrayList;

/**
 * One page of a board: its posts in one order, a page more each time the list reaches its end.
 * The page with the top posts lists them in a header row.
 */
public class BoardPostFragment extends Fragment implements ScrollableChecker, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {

    private final ArrayList<Post> posts = new ArrayList<>();
    private PostListAdapter adapter;
    private ObservableListView listView;
    /**
     * Total posts on the server for this board and order, taken from the last page response. It is
     * 0 until the first page arrives, which keeps onScroll from paging early.
     */
    private int count;
    /**
     * True while a page request is in flight, so the repeated onScroll calls near the end start
     * only one request.
     */
    private boolean loading;

    public static BoardPostFragment newInstance(String boardId, String order, boolean withTopPosts) {
        Bundle args = new Bundle();
        args.putString("boardId", boardId);
        args.putString("order", order);
        args.putBoolean("top", withTopPosts);
        BoardPostFragment fragment = new BoardPostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (ObservableListView) inflater.inflate(R.layout.mforum_fragment_board_post, container, false);
        // board_root must already be in the activity's layout; if it is not found, the list never
        // hands gestures over.
        listView.setInterceptionLayout((ViewGroup) getActivity().findViewById(R.id.board_root));
        adapter = new PostListAdapter(getActivity(), posts, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // ObservableListView keeps this in its own scrollListener field rather than replacing the
        // listener it set on itself.
        listView.setOnScrollListener(this);
        if (getArguments().getBoolean("top")) {
            ForumApi.getInstance().getTopPosts(getArguments().getString("boardId"), new ApiCallback<MaxResponse<Post>>() {
                @Override
                public void onSuccess(MaxResponse<Post> response) {
                    // The top posts go into a copy of the results, kept apart from the paged posts
                    // list.
                    adapter.setTopPosts(new ArrayList<>(response.getResults()));
                    adapter.notifyDataSetChanged();
                }
            });
        }
        loadPosts();
        return listView;
    }

    private void loadPosts() {
        loading = true;
        // The offset is the number of posts already loaded, so each page continues after the last
        // one.
        ForumApi.getInstance().getBoardPosts(getArguments().getString("boardId"), getArguments().getString("order"),
                posts.size(), new ApiCallback<MaxResponse<Post>>() {
                    @Override
                    public void onSuccess(MaxResponse<Post> response) {
                        count = response.getCount();
                        posts.addAll(response.getResults());
                        adapter.notifyDataSetChanged();
                        loading = false;
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Clearing the flag lets the next scroll to the end retry the same offset.
                        loading = false;
                    }
                });
    }

    /**
     * The header may move while the list shows its first row from the top.
     */
    @Override
    public boolean canScroll() {
        return listView == null || listView.isAtTop();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only Post items open the detail screen; any other item the adapter returns is ignored.
        Object item = adapter.getItem(position);
        if (item instanceof Post) {
            Intent intent = new Intent(getActivity(), PostDetailActivity.class);
            intent.putExtra("postId", ((Post) item).getId());
            startActivity(intent);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, with count 45, 20 posts loaded and rows 15 to 20 visible out of 21, 15 + 6
        // >= 21 holds, so the next page loads from offset 20.
        if (!loading && posts.size() < count && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadPosts();
        }
    }
}
