/*
 * Hides a ProgressWebView's progress bar when run; ProgressChromeClient posts it 200 ms after a
 * page reaches 100.
 */
package com.ixdelin.mobile.module.order.widgets;

import android.view.View;

/*
*隐藏进度的runnable
*/
class HideProgressRunnable implements Runnable {
    final ProgressWebView webView;

    HideProgressRunnable(ProgressWebView progressWebView) {
        webView = progressWebView;
    }

    public void run() {
        webView.progressBar.setVisibility(View.GONE);
    }
}
