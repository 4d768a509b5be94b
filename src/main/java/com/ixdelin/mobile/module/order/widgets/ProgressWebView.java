/*
 * A WebView that holds a thin progress bar as a child view. The chrome client, the link client and
 * the hide task all reach back into its package-private fields.
 */
package com.ixdelin.mobile.module.order.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * webview加入进度条的控件
 */
public class ProgressWebView extends WebView {
    Handler handler;
    WebView webView;
    WebProgressBar progressBar;
    /**
     * Created in a field initializer, before the constructor body runs, but it reads progressBar
     * only when run, after the constructor has set it.
     */
    Runnable hideProgressTask = new HideProgressRunnable(ProgressWebView.this);

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new WebProgressBar(context);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar.setVisibility(GONE);
        addView(progressBar);

        // A Handler built with no Looper argument binds to the constructing thread's Looper, so
        // the hide task runs on that thread.
        handler = new Handler();
        webView = ProgressWebView.this;

        ProgressWebView.this.setWebChromeClient(new ProgressChromeClient(ProgressWebView.this));
        ProgressWebView.this.setWebViewClient(new LoadUrlWebViewClient(ProgressWebView.this));
    }
}
