/*
 * Binds a post's vote options into a RecyclerView in one of two layouts, image or check, chosen by
 * voteType for every row. Per-row display follows post.getVoteVisible() and post.isVote(): counts
 * as text or as a progress bar against totalVotes, and the checkbox hidden after voting. Taps go
 * to ImageOptionClickListener or CheckOptionClickListener, which flip option flags and edit
 * selectedOptions; callers read the picks through getSelectedOptions.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.forum.DrawableResources;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.models.Option;
import com.ixdelin.mobile.module.forum.models.Post;

import java.util.ArrayList;
import java.util.List;

public class VoteOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Package-private; the click listeners read getSelectNumber from it.
     */
    Post post;
    /**
     * Starts empty and is filled only by the click listeners, in click order; index 0 is the
     * oldest pick and the first evicted past the cap. Options already flagged selected in the post
     * are not added here.
     */
    List<Option> selectedOptions = new ArrayList<>();
    private int voteType;
    /**
     * Sum of all non-null option counts, computed once in the constructor; later count changes are
     * not reflected.
     */
    int totalVotes = 0;

    public VoteOptionAdapter(Context context, Post post, int voteType) {
        this.context = context;
        this.post = post;
        for (Option option : this.post.getOptions()) {
            if (option.getVoteCount() != null) {
                // Counts are strings: "3", null and "5" give 8. A non-numeric string makes
                // parseInt throw and the constructor fail.
                totalVotes += Integer.parseInt(option.getVoteCount());
            }
        }

        this.voteType = voteType;
    }

    @Override
    public int getItemCount() {
        // Every option gets a row; getItemViewType is not overridden, so all rows share the one
        // type voteType selects.
        return post.getOptions().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch follows the holder's class, which onCreateViewHolder derived from voteType.
        if (holder instanceof ImageVoteViewHolder) {
            Option option = post.getOptions().get(position);
            ImageVoteViewHolder itemHolder = (ImageVoteViewHolder) holder;
            itemHolder.voteTitle.setText(option.getContent());
            // The default item drawable covers loading and failure; fit and centerCrop scale the
            // image to the view bounds.
            Picasso.with(context).load(ImageUrlUtil.getImageUrl(option.getImg())).error(DrawableResources.def_item_details).placeholder(DrawableResources.def_item_details).centerCrop().fit().into(itemHolder.voteImage);
            // post.getVoteVisible() decides count display, separately from the constructor's
            // voteType, which picks the layout. In every mode the checkbox is hidden once
            // post.isVote() is true.
            if (post.getVoteVisible() == 3) { // counts never shown
                if (post.isVote()) {
                    itemHolder.imageCheckBox.setVisibility(View.GONE);
                }
            } else if (post.getVoteVisible() == 2) { // counts shown after voting
                if (post.isVote()) {
                    itemHolder.imageCheckBox.setVisibility(View.GONE);
                    // The stored count string (0 when null) is shown, followed by a fixed suffix.
                    itemHolder.voteCount.setText((option.getVoteCount() == null ? "0" : option.getVoteCount()) + "\u7968");
                }
            } else if (post.getVoteVisible() == 1) { // counts always shown
                itemHolder.voteCount.setText((option.getVoteCount() == null ? "0" : option.getVoteCount()) + "\u7968");
                if (post.isVote()) {
                    itemHolder.imageCheckBox.setVisibility(View.GONE);
                }
            }
            // Checked state is reapplied on each bind from the option flag the listeners toggle,
            // so recycled rows show the right state.
            itemHolder.imageCheckBox.setChecked(option.isSelect());
            // A new listener per bind captures this option and position.
            itemHolder.itemView.setOnClickListener(new ImageOptionClickListener(this, option, position));
        } else if (holder instanceof CheckVoteViewHolder) {
            Option option = post.getOptions().get(position);
            CheckVoteViewHolder itemHolder = (CheckVoteViewHolder) holder;

            if (post.getVoteVisible() == 3) { // counts never shown
                if (post.isVote()) {
                    itemHolder.voteCheckBox.setVisibility(View.GONE);
                }
            } else if (post.getVoteVisible() == 2) { // counts shown after voting
                if (post.isVote()) {
                    itemHolder.voteCheckBox.setVisibility(View.GONE);
                    itemHolder.voteProgress.setVisibility(View.VISIBLE);
                    // The bar's max is the total, so an option with 3 of 8 votes fills
                    // three-eighths; the suffix follows the number.
                    itemHolder.voteProgress.setMax(totalVotes);
                    itemHolder.voteProgress.setSuffix("\u7968");
                    // A null count shows as 0, matching the total, which skips null counts.
                    itemHolder.voteProgress.setProgress(option.getVoteCount() == null ? 0 : Integer.parseInt(option.getVoteCount()));
                }
            } else if (post.getVoteVisible() == 1) { // counts always shown
                itemHolder.voteProgress.setVisibility(View.VISIBLE);
                itemHolder.voteProgress.setMax(totalVotes);
                itemHolder.voteProgress.setSuffix("\u7968");
                itemHolder.voteProgress.setProgress(option.getVoteCount() == null ? 0 : Integer.parseInt(option.getVoteCount()));
                if (post.isVote()) {
                    itemHolder.voteCheckBox.setVisibility(View.GONE);
                }
            }

            itemHolder.voteTitle.setText(option.getContent());
            itemHolder.voteCheckBox.setChecked(option.isSelect());
            // Same pattern as the image branch, with the check-style listener.
            itemHolder.itemView.setOnClickListener(new CheckOptionClickListener(this, option, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // viewType is ignored; the constructor's voteType alone picks the layout: 2 inflates the
        // image row, 1 the check row.
        if (voteType == 2) { //image
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mforum_item_vote_img, parent, false);
            holder = new ImageVoteViewHolder(view);
        } else if (voteType == 1) { //check
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mforum_item_vote_check, parent, false);
            holder = new CheckVoteViewHolder(view);
        }
        view.setTag(holder);
        return holder;
    }

    public List<Option> getSelectedOptions() {
        // Returns the live list, not a copy, so it reflects later taps.
        return selectedOptions;
    }
}
