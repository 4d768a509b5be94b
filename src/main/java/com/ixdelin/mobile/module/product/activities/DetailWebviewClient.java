/*
 * Shows the given progress bar while a page loads in the detail screen's WebView and hides it when
 * loading ends.
 */
package com.ixdelin.mobile.module.product.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

class DetailWebviewClient extends WebViewClient {
    final DetailWebviewActivity activity;
    final ProgressBar bar;

    DetailWebviewClient(DetailWebviewActivity activity, ProgressBar bar) {
        this.activity = activity;
        this.bar = bar;
    }

    /**
     * Each finished page hides the bar, and each newly started page shows it again.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        bar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        bar.setVisibility(View.VISIBLE);

    }
}
