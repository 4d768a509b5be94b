/*
 * Backs the home grid: an optional banner header row followed by one cell per second category.
 * When banners is non-empty, position 0 is the banner row (type 0) and each later position shows
 * categories at position minus one; otherwise every position is a category cell (type 1). Binding
 * the banner wires a pager, indicator, tap detector and a 5-second auto-scroll Timer, which share
 * the package-visible context, banners and currentPosition fields with the helper listener
 * classes. The Timer is cancelled when the adapter is detached from its RecyclerView.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.product.Drawables;
import com.ixdelin.mobile.module.product.Layouts;
import com.ixdelin.mobile.module.product.models.SecondCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class HomeAdapter extends RecyclerView.Adapter {
    /**
     * At most one auto-scroll timer is kept; each banner bind replaces the previous one.
     */
    private Timer autoScrollTimer;
    private List<SecondCategory> categories;

    /**
     * Package-visible so the banner listeners, task and runnable can read and write these fields
     * directly.
     */
    Context context;
    List<SecondCategory> banners;
    /**
     * Index of the banner page shown, kept in 0..banners.size()-1 by the page listener and the
     * auto-scroll task.
     */
    int currentPosition;

    public HomeAdapter(Context context, List<SecondCategory> banners, List<SecondCategory> categories) {
        this.context = context;
        // A null list becomes an empty list, so the size checks elsewhere work without extra null
        // handling.
        if (banners != null) {
            this.banners = banners;
        } else {
            this.banners = new ArrayList<>();
        }
        if (categories != null) {
            this.categories = categories;
        } else {
            this.categories = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        // Example: 2 banners and 6 categories give 7 rows; no banners give 6.
        return banners != null && banners.size() != 0 ? categories.size() + 1 : categories.size();
    }

    public HomeViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        View itemView = null;
        switch (viewType) {
            case 0:
                itemView = layoutInflater.inflate(Layouts.mproduct_item_type_model_banner, parent, false);
                break;
            case 1:
                itemView = layoutInflater.inflate(Layouts.mproduct_item_second_category, parent, false);
                break;
        }
        return new HomeViewHolder(this, itemView, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HomeViewHolder) holder, position);
    }

    public void bindHolder(HomeViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        // headerCount shifts category indices: with a banner row, position 3 binds
        // categories.get(2).
        int headerCount = banners != null && banners.size() > 0 ? 1 : 0;

        switch (viewType) {
            case 0:
                // A new pager adapter on each bind makes the pager show the current banners list
                // after setData.
                CategoryBannerPagerAdapter pagerAdapter = new CategoryBannerPagerAdapter(context, banners);
                holder.bannerPager.setAdapter(pagerAdapter);
                holder.indicator.setCount(banners.size());
                holder.indicator.setCurrentIndex(0);
                if (banners.size() > 1) {
                    holder.indicator.setVisibility(View.VISIBLE);
                } else {
                    holder.indicator.setVisibility(View.GONE);
                }
                // Clearing first keeps listeners from piling up when the same holder is bound
                // again.
                holder.bannerPager.clearOnPageChangeListeners();
                holder.bannerPager.addOnPageChangeListener(new BannerPageChangeListener(this, holder));

                final GestureDetector detector = new GestureDetector(context, new BannerGestureListener(this));
                holder.bannerPager.setOnTouchListener(new BannerTouchListener(this, detector));

                // Cancelling the old timer before scheduling keeps two timers from advancing the
                // index after a rebind.
                if (autoScrollTimer != null) {
                    autoScrollTimer.cancel();
                }
                autoScrollTimer = new Timer();
                // The first tick fires 5000 ms after binding, then every 5000 ms.
                autoScrollTimer.schedule(new BannerAutoScrollTask(this, holder), 5000, 5000);
                break;
            case 1:
                SecondCategory category = categories.get(position - headerCount);
                Picasso
                        .with(context)
                        .load(ImageUrlUtil.getImageUrl(category.getIcon()))
                        .placeholder(Drawables.def_item)
                        .into(holder.categoryIcon);
                holder.categoryName.setText(category.getName());

                holder.rootView.setOnClickListener(new HomeCategoryClickListener(this, category));
                break;
        }
    }

    /**
     * Replaces both lists, again turning null into empty, and redraws, which rebinds the banner
     * row and restarts its timer.
     */
    public void setData(List<SecondCategory> banners,
                        List<SecondCategory> categories) {
        if (banners != null) {
            this.banners = banners;
        } else {
            this.banners = new ArrayList<>();
        }
        if (categories != null) {
            this.categories = categories;
        } else {
            this.categories = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = banners != null && banners.size() != 0 ? 1 : 0;

        if (headerCount == 1 && position == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Second-category cells take one grid column; the banner row spans the whole row.
     */
    public boolean isSecondCategory(int position) {
        return getItemViewType(position) == 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Stops auto-scrolling once the list is detached so the Timer thread no longer posts to
        // the pager.
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
            autoScrollTimer = null;
        }
    }
}
