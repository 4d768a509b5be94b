/*
 * Checks that analytics calls end up as records on a local RestServer. setUp starts the server and
 * initializes the SDK from the manifest. Each test makes SDK calls and then uses received to wait
 * for, and read, the single stored record that matches given fields. Together the tests cover
 * custom events, an upload that fails and is retried, sessions and page views from an activity's
 * lifecycle, charge records, and game mission, item and virtual-currency records.
 */
package com.dalvomex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import stubs.rest.RestServer;
import testsupport.Await;
import testsupport.StandIn;

/** Custom events, sessions and page views, and charge events reach the analytics stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MLAnalyticsTest {
    /**
     * Set again in every setUp, so each test reads the store of the server it started.
     */
    private RestServer server;

    @Before
    public void setUp() {
        server = StandIn.start();
        DalvoMex.anonymousLoginEnabled = false;
        DalvoMex.initialize(RuntimeEnvironment.getApplication());
    }

    /** Waits until the stand-in holds the one record of the class with these keys and values. */
    private JSONObject received(String className, Object... pairs) throws Exception {
        // The varargs are read as alternating field names and values, so they must come in pairs.
        // An odd count throws ArrayIndexOutOfBoundsException at pairs[i + 1], and a non-String
        // name throws ClassCastException.
        JSONObject where = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            where.put((String) pairs[i], pairs[i + 1]);
        }
        // Records arrive asynchronously, so the store is polled until a match exists and then
        // queried again for the result.
        Await.until(() -> !server.store().find(className, where).isEmpty());
        List<JSONObject> found = server.store().find(className, where);
        // Exactly one match is required. This is why the tests make their keys unique, as with the
        // nanoTime order ids.
        assertEquals(1, found.size());
        return found.get(0);
    }

    @Test
    public void loggedEventIsDelivered() throws Exception {
        // The count of 2 and the single attribute are expected back unchanged, together with the
        // default channel and this device's installation id as appUserId.
        MLAnalytics.logEvent("levelUp", 2, Collections.singletonMap("level", "3"));
        JSONObject event = received("ana_events", "eventId", "levelUp");
        assertEquals("default", event.optString("channel"));
        assertEquals(2, event.optInt("count"));
        assertEquals("3", event.optJSONObject("attrs").optString("level"));
        assertEquals(MLInstallation.getCurrentInstallationId(), event.optString("appUserId"));
    }

    @Test
    public void eventsKeptWhileTheServerIsUnreachableGoWithTheNextUpload() throws Exception {
        // The real URL is saved so it can be restored. Port 1 on the loopback address refuses
        // connections, so the upload of "offline" fails.
        String url = DalvoMex.analyticsAtUrl;
        DalvoMex.analyticsAtUrl = "http://127.0.0.1:1/2.0/ana/at";
        MLAnalytics.logEvent("offline");
        // The track upload runs after the failed one on the dispatcher's thread.
        MLAnalytics2.logEvent("afterOffline");
        // Once the TrackEvent arrives, the failed upload is known to have run, so restoring the
        // URL cannot let "offline" slip through on its first try.
        received("TrackEvent", "event", "afterOffline");
        DalvoMex.analyticsAtUrl = url;
        MLAnalytics.logEvent("online");
        received("ana_events", "eventId", "online");
        // "offline" is only expected after "online" is sent, which shows that the event kept from
        // the failed upload goes out with the next successful one.
        received("ana_events", "eventId", "offline");
    }

    @Test
    public void activityLifecycleRecordsSessionAndPageView() throws Exception {
        DalvoMex.Options options = new DalvoMex.Options();
        // Re-initializing with this strategy turns on automatic session and page tracking for the
        // activity built below.
        options.autoTrackStrategy = DalvoMex.AUTO_TRACK_SESSION_AND_PAGEVIEW;
        DalvoMex.initialize(RuntimeEnvironment.getApplication(), options);
        // setup() runs the activity through create, start and resume, and pause() then ends the
        // page view, so a page record for the current session should be sent.
        Robolectric.buildActivity(Activity.class).setup().pause();
        String sessionId = MLAnalytics.getSessionId();
        JSONObject page = received("ana_pages", "sessionId", sessionId);
        assertEquals("Activity", page.optString("referer"));
        JSONObject session = received("ana_sessions", "sessionId", sessionId);
        assertEquals(page.optString("appUserId"), session.optString("appUserId"));
    }

    @Test
    public void chargeRequestAndSuccessAreDelivered() throws Exception {
        MLIapTransaction transaction = new MLIapTransaction("gems", MLIapTransaction.TYPE_IN_APP, 600, "CNY");
        // nanoTime keeps the order id unique, so received finds exactly one record for each status
        // even when earlier runs left records in the store.
        transaction.setOrderId("order-" + System.nanoTime());
        MLAnalytics.onChargeRequest(transaction);
        MLAnalytics.onChargeSuccess(transaction);
        // Request and success are separate Payment records told apart only by their status field.
        // The price comes back as 600 on one record and the currency as "CNY" on the other.
        assertEquals(600, received("Payment", "transactionId", transaction.getOrderId(), "status", 0).optLong("priceAmount"));
        assertEquals("CNY", received("Payment", "transactionId", transaction.getOrderId(), "status", 3).optString("priceCurrency"));
    }

    @Test
    public void gameMissionItemsAndRewardAreDelivered() throws Exception {
        MLGameAnalytics.onMissionBegin("dungeon");
        MLGameAnalytics.onItemPurchase("sword", "weapon", 1, 50);
        MLGameAnalytics.onItemSystemReward("shield", "armor", 2, "chest");
        MLGameAnalytics.onMissionComplete("dungeon");
        MLIapTransaction transaction = new MLIapTransaction("coins", MLIapTransaction.TYPE_IN_APP, 100, "CNY");
        transaction.setOrderId("order-" + System.nanoTime());
        transaction.setVirtualCurrencyAmount(1000);
        MLGameAnalytics.onChargeSystemReward(transaction, "first charge");

        // The two mission records, matched by status strings "0" and "1", must carry the same
        // missionSessionId. This shows that begin and complete for "dungeon" are tied to one run.
        String run = received("ana_missions", "missionId", "dungeon", "status", "0").optString("missionSessionId");
        assertEquals(run, received("ana_missions", "missionId", "dungeon", "status", "1").optString("missionSessionId"));
        JSONObject bought = received("ana_items", "itemId", "sword");
        // The sword was bought while "dungeon" was running, so its item record names that mission.
        assertEquals("dungeon", bought.optString("mission"));
        assertEquals(50, bought.optLong("priceAmount"));
        assertEquals("chest", received("ana_items", "itemId", "shield").optString("source"));
        // The system reward is found by the transaction's order id and keeps its virtual currency
        // amount of 1000.
        JSONObject reward = received("ana_virtualCurrencies", "transactionId", transaction.getOrderId());
        assertEquals(1000, reward.optLong("virtualCurrencyAmount"));
    }
}
