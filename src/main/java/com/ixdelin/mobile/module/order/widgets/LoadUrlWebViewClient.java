/*
 * Keeps link navigation inside the ProgressWebView that owns this client.
 */
package com.ixdelin.mobile.module.order.widgets;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/*
*重写shouldOverrideUrlLoading方法,在当前WebView中加载链接
*/
class LoadUrlWebViewClient extends WebViewClient {
    final ProgressWebView webView;

    LoadUrlWebViewClient(ProgressWebView progressWebView) {
        super();
        webView = progressWebView;
    }

    /**
     * Loads every requested URL in the same view and returns true, which tells WebView the host
     * handled the load itself.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        webView.webView.loadUrl(url);
        return true;
    }
}
