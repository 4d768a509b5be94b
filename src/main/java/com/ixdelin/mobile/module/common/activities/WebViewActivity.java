package com.ixdelin.mobile.module.common.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.ixdelin.mobile.module.common.R;

/**
 * Shows a text or HTML page under a title: "intent_key_title" and "intent_key_content", or, for a
 * custom module that the shell opens, "title" and "content" (its url). Content that is a URL is
 * loaded as a page; no content shows the empty note.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcommon_activity_web_view);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        boolean module = getIntent().hasExtra("module");
        toolbar.setTitle(getIntent().getCharSequenceExtra(module ? "title" : "intent_key_title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));

        WebView webView = (WebView) findViewById(R.id.common_webview);
        String content = getIntent().getStringExtra(module ? "content" : "intent_key_content");
        if (TextUtils.isEmpty(content)) {
            webView.setVisibility(View.GONE);
            findViewById(R.id.common_webview_empty).setVisibility(View.VISIBLE);
        } else if (URLUtil.isValidUrl(content)) {
            webView.loadUrl(content);
        } else {
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }
}
