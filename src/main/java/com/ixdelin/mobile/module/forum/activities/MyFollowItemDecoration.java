package com.ixdelin.mobile.module.forum.activities;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdelin.mobile.module.common.utils.DisplayUtils;

class MyFollowItemDecoration extends RecyclerView.ItemDecoration {

    final MyFollowActivity activity;

    MyFollowItemDecoration(MyFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With no followed boards, every row gets a 1 dp bottom gap.
        if(activity.followList.size() == 0) {
            outRect.bottom = DisplayUtils.dpToPx(activity, 1);
            return;
        }
        else {
            // A position below followList.size() gets a 10 dp gap and any other position gets 1 dp. For
            // example, with 3 followed boards, positions 0 to 2 get 10 dp and position 3 gets 1 dp.
            int pos = parent.getChildAdapterPosition(view);
            if(pos < activity.followList.size())
                outRect.bottom = DisplayUtils.dpToPx(activity, 10);
            else
                outRect.bottom = DisplayUtils.dpToPx(activity, 1);
        }
    }
}
