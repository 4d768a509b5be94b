/*
 * RecyclerView adapter for a board list that may begin with an auto-scrolling banner row. When
 * banners is non-empty, position 0 gets view type 22 (the banner pager) and every board moves down
 * one row; otherwise every row is a type 33 board row. Binding the banner row wires up a pager
 * adapter, a page listener, tap detection and a Timer. All of these share currentPosition with
 * BannerAutoScrollTask and BannerTapListener. The timer is replaced on each rebind and cancelled
 * when the adapter is detached.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.widget.Indicator;
import com.ixdelin.mobile.module.forum.DrawableResources;
import com.ixdelin.mobile.module.forum.IdResources;
import com.ixdelin.mobile.module.forum.LayoutResources;
import com.ixdelin.mobile.module.forum.StringResources;
import com.ixdelin.mobile.module.forum.models.Banner;
import com.ixdelin.mobile.module.forum.models.Board;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Board list adapter with banner in recycle view
 */

public class BoardBannerAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Index of the banner shown in the pager. It is written by onPageSelected and by
     * BannerAutoScrollTask on the Timer thread, and read by BannerTapListener and
     * PageSwitchRunnable.
     */
    int currentPosition;
    ArrayList<Banner> banners;
    /**
     * At most one timer lives at a time. A cancelled Timer cannot be rescheduled, so each bind
     * makes a new one.
     */
    private Timer autoScrollTimer;
    private ViewPager.OnPageChangeListener bannerPageListener;
    private ArrayList<Board> boards;

    public BoardBannerAdapter(Context context, ArrayList<Banner> banners, ArrayList<Board> boards) {
        this.context = context;
        this.boards = boards;
        this.banners = banners;
    }

    @Override
    public int getItemCount() {
        // The banner row adds one row, but only when there are banners; for example, 3 banners and
        // 5 boards give 6 rows.
        return banners.isEmpty() ? boards.size() : boards.size() + 1;
    }

    public BannerBoardViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = null;
        if (viewType == 22) {
            view = layoutInflater.inflate(LayoutResources.mforum_item_banner, parent, false);
            // The banner row is given a height of half the screen width, a 2:1 frame; a
            // 1080-pixel-wide screen gives a height of 540.
            view.getLayoutParams().height = DisplayUtils.getScreenWidth(context) / 2;
        } else if (viewType == 33) {
            view = layoutInflater.inflate(LayoutResources.mforum_item_board, parent, false);
        }
        return new BannerBoardViewHolder(view, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannerBoardViewHolder bannerBoardViewHolder = (BannerBoardViewHolder) holder;
        bindHolder(bannerBoardViewHolder, position);
    }

    public void bindHolder(BannerBoardViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == 22) {
            // A fresh pager adapter is built on every bind, so setCurrentItem on the next line
            // restores the remembered page without animation.
            BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(context, this.banners);
            holder.bannerPager.setAdapter(bannerPagerAdapter);
            holder.bannerPager.setCurrentItem(currentPosition, false);
            final Indicator indicator = (Indicator)holder.rootView.findViewById(IdResources.head_indicator_layout);
            indicator.setCount(banners.size());
            indicator.setCurrentIndex(currentPosition);
            // The indicator is hidden when there is only one banner, since there is nothing to
            // page through.
            if (banners.size() > 1) {
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.GONE);
            }
            // Removes the listener from the previous bind, so that only one listener writes
            // currentPosition and moves the indicator.
            if (bannerPageListener != null) {
                holder.bannerPager.removeOnPageChangeListener(bannerPageListener);
            }
            // The listener captures this bind's indicator, which is why a new one is built on each
            // bind.
            bannerPageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentPosition = position;
                    indicator.setCurrentIndex(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            holder.bannerPager.addOnPageChangeListener(bannerPageListener);

            final GestureDetector tapGestureDetector = new GestureDetector(context, new BannerTapListener(this));
            holder.bannerPager.setOnTouchListener(new BannerTouchListener(this, tapGestureDetector));

            // Cancelling the old timer keeps a single auto-scroll task running even when the
            // banner row is bound again.
            if (autoScrollTimer != null) {
                autoScrollTimer.cancel();
            }
            autoScrollTimer = new Timer();
            // The first switch comes 5000 ms after binding, and another follows every 5000 ms.
            autoScrollTimer.schedule(new BannerAutoScrollTask(this, holder), 5000, 5000);
        } else if (viewType == 33) {
            // Board rows shift by one when the banner row takes position 0; for example, with
            // banners present, position 3 shows boards[2].
            int boardPosition = !banners.isEmpty() ? position - 1 : position;
            final Board board = boards.get(boardPosition);
            com.squareup.picasso.Picasso.with(context)
                    .load(ImageUrlUtil.getImageUrl(board.getPic()))
                    .placeholder(DrawableResources.def_item)
                    .into(holder.boardImage);
            holder.boardTitle.setText(board.getTitle());
            holder.boardBrief.setText(board.getBrief());
            holder.followCountView.setText(String.format(context.getString(StringResources.forum_fragment_forum_follow_num), board.getFollowNum()));
            holder.postCountView.setText(String.format(context.getString(StringResources.forum_fragment_forum_post_num), board.getPostNum()));
            holder.enterButton.setOnClickListener(new BoardEnterClickListener(this, board));
            holder.rootView.setOnClickListener(new BoardDetailClickListener(this, board));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the banner row, and only when banners is non-empty.
        return !banners.isEmpty() && position == 0 ? 22 : 33;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
            autoScrollTimer = null;
        }
    }
}
