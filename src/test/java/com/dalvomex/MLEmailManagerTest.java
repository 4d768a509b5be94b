/*
 * Tests e-mail sending through a provider against a local RestServer. A template mail with sender,
 * recipient and subject arguments is sent, and the server is expected to have stored one _Mail
 * record holding those values and the app id.
 */
package com.dalvomex;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.rest.RestServer;
import testsupport.StandIn;

/** E-mail by provider: the stand-in keeps what it was asked to send. */
@RunWith(RobolectricTestRunner.class)
public class MLEmailManagerTest {

    @Test
    public void mailReachesTheProvider() throws Exception {
        RestServer server = StandIn.start();
        DalvoMex.anonymousLoginEnabled = false;
        DalvoMex.initialize(RuntimeEnvironment.getApplication());
        MLEmail mail = new MLEmail();
        mail.setTemplateName("order-shipped");
        mail.setFrom("shop@example.com");
        mail.addTo("ann@example.com");
        mail.putSubjectArgs("order", "A-17");
        Result sent = new Result();
        MLEmailManager.sendEmailByProviderInBackground(mail, sent.sent());
        // Waits for the send to finish before the store is read.
        sent.get();

        // Queried by template name, so exactly one record means the mail was stored once.
        List<JSONObject> mails = server.store().find("_Mail", new JSONObject().put("templateName", "order-shipped"));
        assertEquals(1, mails.size());
        // Recipients and subject arguments are expected inside the record's provider object. The
        // app id "diamonds-app" is the one the manifest supplies to initialize.
        JSONObject provider = mails.get(0).getJSONObject("provider");
        assertEquals("ann@example.com", provider.getJSONArray("to").getString(0));
        assertEquals("A-17", provider.getJSONObject("subjectArgs").getString("order"));
        assertEquals("diamonds-app", mails.get(0).getString("appId"));
    }
}
