/*
 * Sets how many choices a voter may pick when the toggle changes. Unchecked means 1. Checked means
 * the number of rows in optionContainer if multiSelectCheckBox is in the selected state, and
 * otherwise the number of rows in choicesLayout.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.widget.CompoundButton;

import com.ixdelin.mobile.module.common.utils.ToastUtils;

class VoteSelectNumberListener implements CompoundButton.OnCheckedChangeListener {

    final SendVoteActivity activity;

    VoteSelectNumberListener(SendVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ToastUtils.show("onCheckedChanged isChecked : " + isChecked);
        if (isChecked) {
            // isSelected reads the view's selected state, which is separate from its checked
            // state.
            if (activity.multiSelectCheckBox.isSelected()) {
                activity.vote.setSelectNumber(activity.optionContainer.getChildCount());
            } else {
                activity.vote.setSelectNumber(activity.choicesLayout.getChildCount());
            }
        } else {
            activity.vote.setSelectNumber(1);
        }
    }
}
