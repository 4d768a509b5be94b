/*
 * Binds a list of Board models to search-result rows in a RecyclerView. Each row shows the board
 * picture, title, follow and post counts and brief, and a tap opens the board screen through
 * OpenBoardClickListener.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.models.Board;

import java.util.ArrayList;

public class BoardSearchAdapter extends RecyclerView.Adapter<BoardSearchViewHolder> {

    /**
     * Package-visible so OpenBoardClickListener can start activities from it.
     */
    Context context;
    private ArrayList<Board> boards;

    public BoardSearchAdapter(Context context, ArrayList<Board> boards) {
        this.context = context;
        this.boards = boards;
    }

    @Override
    public BoardSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mforum_item_search_board, parent, false);
        return new BoardSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BoardSearchViewHolder holder, int position) {

        final Board board = boards.get(position);
        // Picasso shows the def_item drawable until the image at the resolved URL loads.
        Picasso.with(context).load(ImageUrlUtil.getImageUrl(board.getPic())).placeholder(R.drawable.def_item).into(holder.boardImage);
        holder.boardTitle.setText(board.getTitle());
        // The format string is filled with the follow count first, then the post count.
        holder.boardFollowPost.setText(String.format(context.getString(R.string.forum_activity_search_board_follow_post_num), board.getFollowNum(), board.getPostNum()));
        holder.boardBrief.setText(board.getBrief());

        // A new listener is set on every bind, so a recycled row opens the board it currently
        // shows.
        holder.rootView.setOnClickListener(new OpenBoardClickListener(this,board));
    }

    @Override
    public int getItemCount() {
        return boards.size();
    }

}
