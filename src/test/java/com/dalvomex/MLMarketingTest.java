/*
 * Tests in-app messaging against a local RestServer. setUp stores an active campaign with one
 * creative, "gift-1", starts the SDK with marketing enabled, and waits until that campaign is
 * loaded. The tests then check that the campaign is stored in the local database, and that logging
 * its event shows the dialog and sends an impression stat. They also open the test-mode list and
 * show the creative, and check that stats held back while collection is off are all sent once it
 * is on.
 */
package com.dalvomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;

import com.dalvomex.internal.marketing.Campaign;
import com.dalvomex.internal.marketing.CampaignDao;
import com.dalvomex.internal.marketing.CampaignEntity;
import com.dalvomex.internal.marketing.EventEntity;
import com.dalvomex.internal.marketing.MarketingDbHelper;
import com.dalvomex.internal.marketing.MarketingMessage;
import com.dalvomex.internal.marketing.TestMessageListActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import stubs.rest.RestServer;
import testsupport.Await;
import testsupport.StandIn;

/** In-app messages: campaigns fetched and stored, shown when their event fires, stats sent; the test screens. */
@RunWith(RobolectricTestRunner.class)
public class MLMarketingTest {
    private RestServer server;
    /**
     * objectId of the campaign inserted in setUp. The tests use it to find this campaign's local
     * entity, dialog and stats.
     */
    private String campaignId;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        // Phone and tablet share the same size and content URL, so the creative is the same on
        // either kind of device.
        JSONObject size = new JSONObject("{\"width\": 300, \"height\": 200}");
        JSONObject url = new JSONObject("{\"url\": \"http://127.0.0.1:1/gift.html\"}");
        JSONObject creative = new JSONObject().put("position", "CENTER")
                .put("content", new JSONObject().put("phone", url).put("tablet", url))
                .put("size", new JSONObject().put("phone", size).put("tablet", size));
        // The campaign is inserted before initialize, so the first campaign fetch already includes
        // it.
        campaignId = server.store().insert("Campaign", new JSONObject().put("title", "Gift").put("status", "1")
                .put("percent", 100).put("creatives", new JSONObject().put("gift-1", creative))).getString("objectId");
        DalvoMex.anonymousLoginEnabled = false;
        DalvoMex.Options options = new DalvoMex.Options();
        options.marketingEnable = true;
        DalvoMex.initialize(RuntimeEnvironment.getApplication(), options);
        // Waits until marketing is ready and the fetched list contains this campaign. Without
        // this, the tests could query the database or fire the event before the campaign exists on
        // the client.
        Await.until(() -> MLMarketing.ready && MLMarketing.getCampaigns() != null
                && MLMarketing.getCampaigns().stream().anyMatch(c -> c.getObjectId().equals(campaignId)));
    }

    /**
     * The dialog is found by its fragment tag. The result is null until it has been added.
     */
    private static Fragment dialogOf(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("MarketingDialogFragment");
    }

    @Test
    public void campaignIsStoredAndShownWhenItsEventFires() {
        CampaignEntity stored = null;
        // Keeps the entity whose objectId matches; if several match, the last one wins. If none
        // matches, stored stays null and the next line throws NullPointerException.
        for (CampaignEntity entity : new CampaignDao(new MarketingDbHelper(RuntimeEnvironment.getApplication())).findAll()) {
            stored = entity.getObjectId().equals(campaignId) ? entity : stored;
        }
        assertEquals(1, stored.getVisibility());
        assertEquals("gift-1", stored.getCreativeId());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MLMarketing.setInAppMessageDisplayActivity(activity);
        // Links the event name "openGift" to this campaign, so logging that event below triggers
        // the campaign.
        MLMarketing.saveEvent(EventEntity.create(0, "openGift", campaignId));
        MLAnalytics.logEvent("openGift");
        Await.until(() -> dialogOf(activity) != null);
        assertEquals(campaignId, TestUtils.getTestCampaignId());

        JSONObject where = new JSONObject(Collections.singletonMap("campaignId", campaignId));
        // The impression stat is sent in the background, so the test waits for a CampaignStat
        // record with this campaign id before reading its action and creative.
        Await.until(() -> !server.store().find("CampaignStat", where).isEmpty());
        JSONObject impression = server.store().find("CampaignStat", where).get(0);
        assertEquals(MLMarketing.EVENT_TYPE_IMPRESSION, impression.optInt("action"));
        assertEquals("gift-1", impression.optString("creativeId"));
    }

    @Test
    public void testMessageScreenListsAndShowsCreatives() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MLMarketing.openTestMode(host);
        // Robolectric records the started intent without launching it. The intent is replayed here
        // to build the real TestMessageListActivity.
        Intent opened = shadowOf(host).getNextStartedActivity();
        TestMessageListActivity activity = Robolectric.buildActivity(TestMessageListActivity.class, opened).setup().get();
        ListFragment list = (ListFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment");
        int row = 0;
        // Scans rows for the entry labelled with the campaign title and creative id. If that entry
        // is missing, getItem eventually runs past the end of the list and the test fails with an
        // exception.
        while (!list.getListAdapter().getItem(row).toString().equals("Gift ~ gift-1")) {
            row++;
        }
        // Clicking the row is expected to show the creative in a dialog whose view has been
        // created.
        list.getListView().performItemClick(null, row, row);
        Await.until(() -> dialogOf(activity) != null);
        assertNotNull(dialogOf(activity).getView());
    }

    @Test
    public void statsQueuedWhileCollectionWaitsAreAllSent() {
        Campaign campaign = new Campaign();
        // The campaign exists only on the client, and its nanoTime id keeps the stat lookup below
        // from matching earlier records.
        campaign.setObjectId("pushed-" + System.nanoTime());
        campaign.setTargetCreativeId("gift-1");
        MarketingMessage message = new MarketingMessage();
        message.setFromCampaign(campaign);
        // A strategy that always answers false holds back the two stats sent next.
        DalvoMex.analytics.setCollectionStrategy(() -> false);
        MLMarketing.sendMessage(message, MLMarketing.EVENT_TYPE_IMPRESSION);
        MLMarketing.sendMessage(message, MLMarketing.EVENT_TYPE_CLICK);
        // Switching to CollectAtOnceStrategy and calling notifyStart releases what was held, so
        // both the impression and the click must arrive.
        DalvoMex.analytics.setCollectionStrategy(new CollectAtOnceStrategy());
        DalvoMex.analytics.notifyStart();
        JSONObject where = new JSONObject(Collections.singletonMap("campaignId", campaign.getObjectId()));
        Await.until(() -> server.store().find("CampaignStat", where).size() == 2);
    }
}
