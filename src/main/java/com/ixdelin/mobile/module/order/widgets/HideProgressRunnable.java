package com.ixdelin.mobile.module.order.widgets;

/*
*隐藏进度的runnable
*/
class HideProgressRunnable implements Runnable {
    final ProgressWebView webView;

    HideProgressRunnable(ProgressWebView progressWebView) {
        webView = progressWebView;
    }

    /**
     * 8 is View.GONE.
     */
    public void run() {
        webView.progressBar.setVisibility(8);
    }
}
