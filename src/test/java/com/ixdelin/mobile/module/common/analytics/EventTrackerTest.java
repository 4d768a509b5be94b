/*
 * Saves a login for "user-7", fires a sign-up event and a product-view event through EventTracker,
 * and then polls the server's TrackEvent rows until each event arrives. Each event is matched by a
 * property value unique to this run. The test checks that the events carry the user id and the OS,
 * and that the product event carries the product fields passed in.
 */
package com.ixdelin.mobile.module.common.analytics;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ixdelin.mobile.module.common.utils.UserManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import stubs.rest.RestServer;
import testsupport.Await;
import testsupport.StandIn;

/** The app's track events go through the SDK's MLAnalytics2 to the analytics stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    /** The properties of the track event of this name whose property key has this value. */
    private static JSONObject received(RestServer server, String event, String key, String value) {
        // Narrows the search to rows of this event name; the property match is done in the loop
        // below.
        JSONObject where = new JSONObject(Collections.singletonMap("event", event));
        // A one-element array lets the polling lambda hand its result out, since it can only
        // capture effectively final locals.
        JSONObject[] found = new JSONObject[1];
        Await.until(() -> {
            for (JSONObject item : server.store().find("TrackEvent", where)) {
                JSONObject properties = item.optJSONObject("properties");
                // Takes the properties of a row whose key matches and otherwise keeps the earlier
                // match, so the last matching row wins.
                found[0] = value.equals(properties.optString(key)) ? properties : found[0];
            }
            // Returning false makes Await.until poll the store again until the event is stored.
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void signUpAndProductViewReachTheServer() throws Exception {
        RestServer server = StandIn.start();
        Context context = RuntimeEnvironment.getApplication();
        // The saved login makes "user-7" the current user, and the sign-up event is expected to
        // carry it as "userId".
        UserManager.getInstance().saveLoginInfo(context, "{\"id\": \"user-7\", \"sessionToken\": \"token\"}");
        // Gives "138" followed by the low digits of nanoTime, such as "13823456789" for a time
        // ending in 123456789. Events left by earlier runs in the store therefore do not match.
        String tel = "138" + System.nanoTime() % 100000000;
        EventTracker.trackSignUp(context, tel);
        EventTracker.trackProductView(context, "ring-" + tel, "Ring", Collections.singletonList("gold"));

        JSONObject signUp = received(server, "SignUp", "tel", tel);
        assertEquals("user-7", signUp.optString("userId"));
        assertEquals("android", signUp.optString("_os"));
        JSONObject view = received(server, "ViewProduct", "productId", "ring-" + tel);
        assertEquals("gold", view.optString("productType"));
        assertEquals("Ring", view.optString("productName"));
    }
}
