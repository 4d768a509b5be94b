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
    private RestServer server;

    @Before
    public void setUp() {
        server = StandIn.start();
        DalvoMex.anonymousLoginEnabled = false;
        DalvoMex.initialize(RuntimeEnvironment.getApplication());
    }

    /** Waits until the stand-in holds a record of the class whose key has this value. */
    private JSONObject received(String className, String key, Object value) {
        JSONObject where = new JSONObject(Collections.singletonMap(key, value));
        Await.until(() -> !server.store().find(className, where).isEmpty());
        List<JSONObject> found = server.store().find(className, where);
        assertEquals(1, found.size());
        return found.get(0);
    }

    @Test
    public void loggedEventIsDelivered() {
        MLAnalytics.logEvent("levelUp", 2, Collections.singletonMap("level", "3"));
        JSONObject event = received("ana_events", "eventId", "levelUp");
        assertEquals("default", event.optString("channel"));
        assertEquals(2, event.optInt("count"));
        assertEquals("3", event.optJSONObject("attrs").optString("level"));
        assertEquals(MLInstallation.getCurrentInstallationId(), event.optString("appUserId"));
    }

    @Test
    public void eventsKeptWhileTheServerIsUnreachableGoWithTheNextUpload() {
        String url = DalvoMex.analyticsAtUrl;
        DalvoMex.analyticsAtUrl = "http://127.0.0.1:1/2.0/ana/at";
        MLAnalytics.logEvent("offline");
        // The track upload runs after the failed one on the dispatcher's thread.
        MLAnalytics2.logEvent("afterOffline");
        received("TrackEvent", "event", "afterOffline");
        DalvoMex.analyticsAtUrl = url;
        MLAnalytics.logEvent("online");
        received("ana_events", "eventId", "online");
        received("ana_events", "eventId", "offline");
    }

    @Test
    public void activityLifecycleRecordsSessionAndPageView() {
        DalvoMex.Options options = new DalvoMex.Options();
        options.autoTrackStrategy = DalvoMex.AUTO_TRACK_SESSION_AND_PAGEVIEW;
        DalvoMex.initialize(RuntimeEnvironment.getApplication(), options);
        Robolectric.buildActivity(Activity.class).setup().pause();
        String sessionId = MLAnalytics.getSessionId();
        JSONObject page = received("ana_pages", "sessionId", sessionId);
        assertEquals("Activity", page.optString("referer"));
        JSONObject session = received("ana_sessions", "sessionId", sessionId);
        assertEquals(page.optString("appUserId"), session.optString("appUserId"));
    }

    @Test
    public void chargeRequestAndSuccessAreDelivered() {
        MLIapTransaction transaction = new MLIapTransaction("gems", MLIapTransaction.TYPE_IN_APP, 600, "CNY");
        transaction.setOrderId("order-" + System.nanoTime());
        MLAnalytics.onChargeRequest(transaction);
        MLAnalytics.onChargeSuccess(transaction);
        JSONObject where = new JSONObject(Collections.singletonMap("transactionId", transaction.getOrderId()));
        Await.until(() -> server.store().find("Payment", where).size() == 2);
        JSONObject request = received("Payment", "status", 0);
        assertEquals(transaction.getOrderId(), request.optString("transactionId"));
        assertEquals(600, request.optLong("priceAmount"));
        assertEquals(transaction.getOrderId(), received("Payment", "status", 3).optString("transactionId"));
    }

    @Test
    public void gameMissionItemsAndRewardAreDelivered() {
        MLGameAnalytics.onMissionBegin("dungeon");
        MLGameAnalytics.onItemPurchase("sword", "weapon", 1, 50);
        MLGameAnalytics.onItemSystemReward("shield", "armor", 2, "chest");
        MLGameAnalytics.onMissionComplete("dungeon");
        MLIapTransaction transaction = new MLIapTransaction("coins", MLIapTransaction.TYPE_IN_APP, 100, "CNY");
        transaction.setOrderId("order-" + System.nanoTime());
        transaction.setVirtualCurrencyAmount(1000);
        MLGameAnalytics.onChargeSystemReward(transaction, "first charge");

        JSONObject begun = received("ana_missions", "status", "0");
        assertEquals("dungeon", begun.optString("missionId"));
        String run = begun.optString("missionSessionId");
        assertEquals(run, received("ana_missions", "status", "1").optString("missionSessionId"));
        JSONObject bought = received("ana_items", "itemId", "sword");
        assertEquals("dungeon", bought.optString("mission"));
        assertEquals(50, bought.optLong("priceAmount"));
        assertEquals("chest", received("ana_items", "itemId", "shield").optString("source"));
        JSONObject reward = received("ana_virtualCurrencies", "transactionId", transaction.getOrderId());
        assertEquals(1000, reward.optLong("virtualCurrencyAmount"));
    }
}
