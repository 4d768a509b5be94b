/*
 * Shows a product's description in a WebView. The extra content is loaded as a URL when it starts
 * with an http or https scheme, and is otherwise rendered as inline HTML. A missing or empty extra
 * is replaced by a localized placeholder text.
 */
package com.ixdelin.mobile.module.product.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ixdelin.mobile.module.product.ProductDrawables;
import com.ixdelin.mobile.module.product.ProductIds;
import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.ProductResourceIds;

/**
 * The rich description of a product: extra "content", a URL or an HTML text.
 */
public class DetailWebviewActivity extends BaseProductActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ProductLayouts.mproduct_activity_webview);
        Toolbar toolbar = (Toolbar) findViewById(ProductIds.toolbar);
        toolbar.setTitle(ProductResourceIds.activity_detail_info);
        toolbar.setNavigationIcon(ProductDrawables.ic_back);
        toolbar.setNavigationOnClickListener(new DetailWebviewBackClickListener(this));
        WebView webView = (WebView) findViewById(ProductIds.common_webview);
        webView.setWebViewClient(new DetailWebviewClient(this, (ProgressBar) findViewById(ProductIds.common_webview_progress)));
        String content = getIntent().getStringExtra("content");
        // The placeholder goes through the same scheme check below, so it is rendered as HTML.
        if (content == null || content.isEmpty()) {
            content = getString(ProductResourceIds.activity_detail_no_description);
        }
        if (content.startsWith("http://") || content.startsWith("https://")) {
            webView.loadUrl(content);
        } else {
            // With a null base URL, relative links and resources inside the HTML have no site to
            // resolve against.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }
}
