/*
 * RecyclerView adapter for a board list followed by a short recommendation section. Rows are the
 * user's boards (type 1), or a single empty placeholder (type 2) when there are none. When there
 * are recommendations, a header row (type 3) and at most three recommendation rows (type 4)
 * follow. Recommendation rows are taken from recommendBoards in a rotating window that starts at
 * scrollPosition. After changing the lists or scrollPosition, refresh() redraws the rows.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.forum.DrawableResources;
import com.ixdelin.mobile.module.forum.LayoutResources;
import com.ixdelin.mobile.module.forum.StringResources;
import com.ixdelin.mobile.module.forum.models.Board;

import java.util.List;

public class BoardListAdapter extends RecyclerView.Adapter {
    Context context;
    List<Board> boards;
    List<Board> recommendBoards;
    /**
     * Rotation offset into recommendBoards; recommendation rows show the entries from this index
     * on, taken modulo the list size.
     */
    int scrollPosition;

    public BoardListAdapter(Context context, List<Board> boards, List<Board> recommendBoards) {
        this.context = context;
        this.boards = boards;
        this.recommendBoards = recommendBoards;
    }

    /**
     * Redraws every row after the lists or scrollPosition changed.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With no boards, one row is still kept for the empty placeholder.
        int count = boards.size() > 0 ? boards.size() : 1;
        // One header row is added to the recommendations, and the total is capped at 4, that is
        // the header plus three rows. For example, 5 boards and 7 recommendations give 5 + 4 = 9
        // rows, and 0 boards with 0 recommendations give 1 row.
        int recommendCount = recommendBoards.size() > 0 ? recommendBoards.size() + 1 : 0;
        recommendCount = recommendCount > 3 ? 4 : recommendCount;
        return count + recommendCount;
    }

    public BoardViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = null;
        // 1 is a board row, 2 the empty placeholder, 3 the recommendation header and 4 a
        // recommendation row.
        switch (viewType) {
            case 1:
                view = layoutInflater.inflate(LayoutResources.mforum_item_board, parent, false);
                break;
            case 2:
                view = layoutInflater.inflate(LayoutResources.mforum_item_board_none, parent, false);
                break;
            case 3:
                view = layoutInflater.inflate(LayoutResources.mforum_item_recommend_head, parent, false);
                break;
            case 4:
                view = layoutInflater.inflate(LayoutResources.mforum_item_recommend, parent, false);
                break;
        }
        return new BoardViewHolder(view, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BoardViewHolder boardViewHolder = (BoardViewHolder) holder;
        bindHolder(boardViewHolder, position);
    }

    public void bindHolder(BoardViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                // Type 1 occurs only at positions below boards.size(), so the position indexes
                // boards directly.
                final Board board = boards.get(position);
                holder.root.setOnClickListener(new BoardInfoClickListener(this, board));
                com.squareup.picasso.Picasso.with(context)
                        .load(ImageUrlUtil.getImageUrl(board.getPic()))
                        .placeholder(DrawableResources.def_item)
                        .into(holder.icon);
                holder.title.setText(board.getTitle());
                holder.brief.setText(board.getBrief());
                holder.follow.setText(String.format(context.getString(StringResources.forum_fragment_forum_follow_num), board.getFollowNum()));
                holder.post.setText(String.format(context.getString(StringResources.forum_fragment_forum_post_num), board.getPostNum()));
                holder.button.setOnClickListener(new BoardClickListener(this, board));
                break;
            case 3:
                holder.recommendFresh.setOnClickListener(new BoardPageClickListener(this));
                break;
            case 4:
                // count repeats the board-section size from getItemCount, so that the first
                // recommendation row maps to offset 0.
                int count = boards.size() > 0 ? boards.size() : 1;

                // For example, with 5 boards the header is at position 5. With scrollPosition 2
                // and 7 recommendations, positions 6, 7 and 8 map to (2+6-5-1)%7=2, then 3 and 4.
                // The modulo wraps to the start of the list.
                final Board recommendBoard = recommendBoards.get((scrollPosition + position - count - 1) % recommendBoards.size());
                holder.root.setOnClickListener(new BoardInfoOpenClickListener(this, recommendBoard));
                com.squareup.picasso.Picasso.with(context)
                        .load(ImageUrlUtil.getImageUrl(recommendBoard.getPic()))
                        .placeholder(DrawableResources.def_item)
                        .into(holder.icon);
                holder.title.setText(recommendBoard.getTitle());
                holder.follow.setText(String.format(context.getString(StringResources.forum_fragment_forum_follow_num), recommendBoard.getFollowNum()));
                holder.post.setText(String.format(context.getString(StringResources.forum_fragment_forum_post_num), recommendBoard.getPostNum()));
                // The follow button is made visible on every bind, because holders are recycled.
                holder.followButton.setVisibility(View.VISIBLE);
                holder.followButton.setOnClickListener(new FollowBoardClickListener(this, holder, recommendBoard));
                break;
            // The type 2 placeholder needs no data binding.
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below boards.size() are type 1. Position boards.size() is the header (3) when
        // both lists are non-empty, and the placeholder (2) otherwise. Later positions are 4,
        // except that position 1 becomes the header when there are no boards but there are
        // recommendations. For example, with 0 boards and 2 recommendations the rows are 2, 3, 4,
        // 4.
        return boards.size() <= position ? boards.size() == position ? boards.size() > 0 && recommendBoards.size() > 0 ? 3 : 2 : boards.size() == 0 && position == 1 && recommendBoards.size() > 0 ? 3 : 4 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
