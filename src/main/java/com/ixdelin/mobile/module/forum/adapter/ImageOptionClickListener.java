/*
 * Same toggle-and-cap logic as CheckOptionClickListener, attached by VoteOptionAdapter to
 * image-layout rows; it flips the option's flag, edits the adapter's shared selectedOptions list,
 * then asks the adapter to redraw.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.view.View;

import com.ixdelin.mobile.module.forum.models.Option;

class ImageOptionClickListener implements View.OnClickListener {

    final VoteOptionAdapter adapter;
    final Option option;
    final int position;

    ImageOptionClickListener(VoteOptionAdapter adapter, Option option, int position) {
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
            // With a cap of 0 the new pick is itself at index 0, so it is removed and unchecked
            // again at once.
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
