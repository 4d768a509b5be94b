/*
 * Records the scroll offset on the activity and starts loading more replies once the scroll view
 * reaches the bottom of its content.
 */
package com.ixdelin.mobile.module.forum.activities;

class ScrollListener implements com.ixdelin.mobile.module.forum.widget.ScrollCallback {

    final PostDetailActivity activity;

    ScrollListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    public void onScroll(int i) {
        int j = activity.scrollView.getHeight();
        int k = activity.scrollView.getChildAt(0).getMeasuredHeight();
        activity.scrollY = i;
        // For example, a view 1000 high at offset 1500 over content 2500 high reaches 2500 and
        // loads. isLoading is set right after, which stops repeat loads on later scroll events.
        if (j + i >= k && !activity.isLoading) {
            activity.loadMoreReplies();
            activity.isLoading = true;
        }
    }
}
