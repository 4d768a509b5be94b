/*
 * Opens a carrier tracking page in a web view for the carrier type and tracking number from the
 * Intent. onCreate reads both extras and sets up the toolbar and a JavaScript-enabled
 * ProgressWebView with its own client. It then appends the two values as query parameters to
 * trackingPage and loads that URL.
 */
package com.ixdelin.mobile.module.order.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.order.OrderIdRes;
import com.ixdelin.mobile.module.order.OrderLayoutRes;
import com.ixdelin.mobile.module.order.OrderStringRes;
import com.ixdelin.mobile.module.order.widgets.ProgressWebView;

public class ExpressWebActivity extends OrderBaseActivity {

    /**
     * The tracking page; runs and tests point it at the stand-in.
     */
    public static String trackingPage = "http://m.kuaidi100.com/index_all.html";

    private Toolbar toolbar;
    private ProgressWebView webView;
    private String type;
    private String id;

    private void initViews() {
        toolbar = (Toolbar) findViewById(OrderIdRes.toolbar);
        toolbar.setTitle(getString(OrderStringRes.activity_express_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ExpressWebCloseListener(this));

        webView = (ProgressWebView) findViewById(OrderIdRes.express_webview);
        // JavaScript is enabled before any page loads so the tracking page's scripts can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ExpressWebViewClient(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(OrderLayoutRes.morder_activity_express_webview);

        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");

        initViews();

        // Concatenation puts the values in as they are: type a and id 1 give ?type=a&postid=1, and
        // a missing extra appears as the text null.
        String url = trackingPage + "?type=" + type + "&postid=" + id;
        ToastUtils.show("ExpressWebActivity " + url);
        webView.loadUrl(url);
    }
}
