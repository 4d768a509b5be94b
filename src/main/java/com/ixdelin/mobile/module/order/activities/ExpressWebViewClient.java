/*
 * Web client for the express web screen. It answers requests to URLs containing any of the listed
 * substrings with a placeholder response instead of loading them. Both interception hooks run the
 * same test, so the block holds whichever one the WebView calls.
 */
package com.ixdelin.mobile.module.order.activities;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ExpressWebViewClient extends WebViewClient {

    final ExpressWebActivity activity;

    ExpressWebViewClient(ExpressWebActivity activity) {
        this.activity = activity;
    }

    /**
     * This request-object form exists only from API 21, hence the annotation; older WebViews call
     * the string form below.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if ((url.contains("baidustatic") || url.contains("googleads") || url.contains("baidu")
                || url.contains("doubleclick"))) {

            // A response with a null data stream is returned in place of the network load, so the
            // matching resource is not fetched.
            return new WebResourceResponse("image/png",
                    "UTF-8", null);
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Every URL reaching this form is logged under the class tag before it is tested.
        Log.d("ExpressWebViewClient", "url  " + url);
        if ((url.contains("baidustatic") || url.contains("googleads") || url.contains("baidu")
                || url.contains("doubleclick"))) {

            return new WebResourceResponse("image/png",
                    "UTF-8", null);
        }
        // Any URL without a listed substring loads normally through the default handling.
        return super.shouldInterceptRequest(view, url);
    }

}
