package com.dalvomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.dalvomex.utils.Md5;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;
import java.util.List;

import stubs.push.PushServer;
import stubs.rest.RestServer;
import testsupport.Await;
import testsupport.StandIn;

/** Push: the connection to the push stand-in, notifications, heartbeat and reconnect, channels, GCM, receivers. */
@RunWith(RobolectricTestRunner.class)
public class MLPushServiceTest {
    private RestServer server;
    private PushServer push;
    private Application app;
    private String key;

    @Before
    public void setUp() {
        server = StandIn.start();
        push = StandIn.push();
        app = RuntimeEnvironment.getApplication();
        DalvoMex.anonymousLoginEnabled = false;
        // Cleared before initialize, so key below is built from the installation id that
        // initialize sets up.
        TestUtils.clearCurrentInstallationFromMemory();
        DalvoMex.initialize(app);
        key = Md5.encode(DalvoMex.getAppId() + MLInstallation.getCurrentInstallationId());
        // Drops services started during initialization, so later peeks see only those the test
        // triggers.
        shadowOf(app).clearStartedServices();
    }

    private static JSONObject message(String alert, String uri) throws Exception {
        return new JSONObject().put("title", "Diamonds").put("alert", alert).putOpt("uri", uri);
    }

    /** The notification showing this text, once it is there. */
    private Notification notification(String alert) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] found = new Notification[1];
        // Polls until a notification whose content text equals the alert is present; if several
        // match, the last one found is returned.
        Await.until(() -> {
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                if (alert.equals(String.valueOf(shadowOf(notification).getContentText()))) {
                    found[0] = notification;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The push service as the app starts it, connected (subscribed, with its first heartbeat). */
    private ServiceController<MLPushService> connect() {
        ServiceController<MLPushService> service = Robolectric.buildService(MLPushService.class).create();
        // Both counts must reach 1 before the service counts as connected.
        Await.until(() -> push.subscriptions(key) >= 1 && push.heartbeats(key) >= 1);
        return service;
    }

    /** Fires the heartbeat alarm; MLHeartBeatReceiver starts the service with it. */
    private void heartbeat(ServiceController<MLPushService> service) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The alarm is fired only after it is scheduled. The service it starts is then delivered
        // to the existing controller, with flags 0 and startId 2.
        Await.until(() -> alarms.peekNextScheduledAlarm() != null);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Await.until(() -> shadowOf(app).peekNextStartedService() != null);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
    }

    @Test
    public void offlineAndOnlineMessagesAreShownAndOpened() throws Exception {
        // Sent before the service connects, so this checks that a message waiting on the server is
        // shown once it subscribes.
        push.send(key, message("Rings are 20% off", null));
        connect();
        assertEquals("Diamonds", String.valueOf(shadowOf(notification("Rings are 20% off")).getContentTitle()));

        push.send(key, message("Your order has shipped", "diamonds://orders/7"));
        Notification shipped = notification("Your order has shipped");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("diamonds://orders/7"));
        // Registers an activity of this app for the VIEW intent on the message uri, so the
        // notification's intent has a target to start.
        ResolveInfo orders = new ResolveInfo();
        orders.activityInfo = new ActivityInfo();
        orders.activityInfo.packageName = app.getPackageName();
        orders.activityInfo.name = "OrderActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, orders);
        shipped.contentIntent.send();
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        // filterEquals compares action, data and category but not extras, so the alert extra is
        // checked on the next line.
        assertTrue(view.filterEquals(opened));
        assertEquals("Your order has shipped", opened.getStringExtra("alert"));
    }

    @Test
    public void heartbeatsReachTheServerAndAFailedOneReconnects() throws Exception {
        ServiceController<MLPushService> service = connect();
        int beats = push.heartbeats(key);
        heartbeat(service);
        Await.until(() -> push.heartbeats(key) == beats + 1);

        // The connection is dropped and a message is queued while it is down. The next heartbeat
        // must fail and cause one more subscription, and that subscription delivers the queued
        // message.
        push.drop(key);
        push.send(key, message("Back in stock", null));
        int subscriptions = push.subscriptions(key);
        heartbeat(service);
        Await.until(() -> push.subscriptions(key) == subscriptions + 1);
        notification("Back in stock");
    }

    private JSONArray storedChannels() {
        JSONObject where = new JSONObject(Collections.singletonMap("installationId", MLInstallation.getCurrentInstallationId()));
        return server.store().find("_Installation", where).get(0).optJSONArray("channels");
    }

    @Test
    public void subscribeAndUnsubscribeChannels() {
        for (String channel : new String[]{"sales", "orders"}) {
            Result subscribed = new Result();
            MLPushManager.subscribeInBackground(channel, subscribed.saved());
            subscribed.get();
        }
        // Channels are stored in the order they were subscribed.
        assertEquals("[\"sales\",\"orders\"]", storedChannels().toString());

        Result unsubscribed = new Result();
        MLPushManager.unsubscribeInBackground("sales", unsubscribed.saved());
        unsubscribed.get();
        assertEquals("[\"orders\"]", storedChannels().toString());
    }

    @Test
    public void gcmRegistrationStoresTheDeviceTokenAndGcmMessagesAreShown() throws Exception {
        // Sets the manifest meta-data ml_push to "gcm" before the service is created, so this run
        // takes the GCM path.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("ml_push", "gcm");
        Robolectric.buildService(MLPushService.class).create();
        String token = GoogleCloudMessaging.getInstance(app).register("diamonds-push");
        JSONObject where = new JSONObject(Collections.singletonMap("deviceToken", token));
        // The installation row keyed by the GCM token appears after registration, tagged with
        // pushType "gcm" and this device's installation id.
        Await.until(() -> !server.store().find("_Installation", where).isEmpty());
        List<JSONObject> stored = server.store().find("_Installation", where);
        assertEquals(MLInstallation.getCurrentInstallationId(), stored.get(0).optString("installationId"));
        assertEquals("gcm", stored.get(0).optString("pushType"));

        // A broadcast with the GCM receive action and an alert extra must end in a shown
        // notification.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("alert", "Gift cards are here"));
        notification("Gift cards are here");
    }

    @Test
    public void bootAndNetworkChangesScheduleThePushService() {
        // Boot completion starts MLPushService with ACTION_START.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Await.until(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MLPushService.class.getName(), started.getComponent().getClassName());
        assertEquals(MLPushService.ACTION_START, started.getAction());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // A connectivity change with a network present restarts the service and schedules an alarm
        // carrying the heartbeat action.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Await.until(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals(MLPushService.ACTION_RESTART, shadowOf(app).getNextStartedService().getAction());
        assertEquals(MLPushBroadcastReceiver.PUSH_INTENT_HEARTBEAT,
                shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getAction());

        // Once the active network is marked disconnected, the same broadcast cancels the alarm and
        // stops the service.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        false, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Await.until(() -> alarms.peekNextScheduledAlarm() == null);
        assertEquals(MLPushService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // The reconnect broadcast starts a service whose intent keeps the reconnect action.
        app.sendBroadcast(new Intent(MLHeartBeatReceiver.PUSH_INTENT_RECONNECT));
        Await.until(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals(MLHeartBeatReceiver.PUSH_INTENT_RECONNECT, shadowOf(app).getNextStartedService().getAction());
    }
}
