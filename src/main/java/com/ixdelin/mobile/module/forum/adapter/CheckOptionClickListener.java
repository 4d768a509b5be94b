/*
 * Toggles a vote option's selection on tap and keeps the adapter's shared selectedOptions list in
 * click order, capped at post.getSelectNumber().
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.view.View;

import com.ixdelin.mobile.module.forum.models.Option;

class CheckOptionClickListener implements View.OnClickListener {

    final VoteOptionAdapter adapter;
    final Option option;
    /**
     * Adapter position captured at bind time; used only to refresh this row.
     */
    final int position;

    CheckOptionClickListener(VoteOptionAdapter adapter, Option option, int position) {
        this.adapter = adapter;
        this.option = option;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        boolean isSelect = option.isSelect();
        option.setIsSelect(!isSelect);
        adapter.notifyItemChanged(position);
        if (option.isSelect()) {
            adapter.selectedOptions.add(option);
            // Over the cap the oldest pick is evicted: with a cap of 2, picks A, B, C give [A, B,
            // C], so A is removed and unchecked. A full refresh follows because A's position is
            // not tracked here.
            if (adapter.selectedOptions.size() > adapter.post.getSelectNumber()) {
                Option select = adapter.selectedOptions.get(0);
                adapter.selectedOptions.remove(0);
                select.setIsSelect(false);
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter.selectedOptions.remove(option);
            adapter.notifyItemChanged(position);
        }
    }
}
