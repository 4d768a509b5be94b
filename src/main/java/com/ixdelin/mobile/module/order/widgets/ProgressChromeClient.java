/*
 * Turns page-load progress into the bar's visibility and length.
 */
package com.ixdelin.mobile.module.order.widgets;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/*
*处理进度的webChromeClient
*/
class ProgressChromeClient extends WebChromeClient {
    final ProgressWebView webView;

    ProgressChromeClient(ProgressWebView progressWebView) {
        super();
        webView = progressWebView;
    }

    public void onProgressChanged(WebView view, int progress) {
        // At 100 the bar is filled and the hide task is posted for 200 ms later; any lower value
        // shows the bar again if an earlier load hid it.
        if (progress == 100) {
            webView.progressBar.setProgress(100);
            webView.handler.postDelayed(webView.hideProgressTask, 200L);
        } else {
            if (webView.progressBar.getVisibility() == View.GONE) {
                webView.progressBar.setVisibility(View.VISIBLE);
            }
        }
        // Values below 5 are raised to 5, so 2 becomes 5 and the bar never draws empty; super also
        // gets the raised value.
        if (progress < 5) {
            progress = 5;
        }
        webView.progressBar.setProgress(progress);
        super.onProgressChanged(view, progress);
    }
}
