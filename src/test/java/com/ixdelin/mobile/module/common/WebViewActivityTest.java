/*
 * Opens the web page screen with a title and HTML content, then checks that the toolbar shows the
 * title and that the content is what the WebView was given. Robolectric's WebView does not render,
 * so the shadow's last loadDataWithBaseURL call is what gets compared.
 */
package com.ixdelin.mobile.module.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.ixdelin.mobile.module.common.activities.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTheTextPageUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("intent_key_title", "Points rules")
                .putExtra("intent_key_content", "<p>One point per yuan</p>");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("Points rules", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        WebView webView = (WebView) activity.findViewById(R.id.common_webview);
        // Only the data string is asserted, so the base URL, MIME type and encoding the activity
        // passes are left unchecked.
        assertEquals("<p>One point per yuan</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }
}
