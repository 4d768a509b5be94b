package com.ixdelin.mobile.module.account;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ixdelin.mobile.module.account.activities.AboutActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.rest.RestServer;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void showsTheShopAndSendsFeedback() throws Exception {
        RestServer server = Accounts.start();
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        TextView slogan = about.findViewById(R.id.about_slogan);
        Await.until(() -> slogan.getText().length() > 0);
        // The expected slogan is read from the first AppInfo record in the store, not written into
        // the test.
        assertEquals(server.store().find("AppInfo", new JSONObject()).get(0).optString("slogan"), slogan.getText().toString());

        Accounts.type(about, R.id.about_content, "More colours, please");
        Accounts.click(about, R.id.about_send);
        TextView content = about.findViewById(R.id.about_content);
        // The content field being cleared is taken as the sign that sending finished.
        Await.until(() -> content.getText().length() == 0);
        assertEquals(1, server.store().find("Feedback", new JSONObject().put("content", "More colours, please")).size());
    }
}
