package com.dalvomex;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.dalvomex.internal.marketing.Campaign;
import com.dalvomex.internal.marketing.MarketingMessage;
import com.dalvomex.utils.MLNotificationManager;
import com.dalvomex.utils.ManifestInfo;

import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * This BroadcastReceiver shows a notification with the data encoded in a push
 * notification, and opens the target of the notification when it is clicked.
 * <p/>
 * <p>To customize the notification, create your own subclass of this class and
 * register it in your AndroidManifest.xml, e.g.</p>
 * <p/>
 * <pre>
 * {@code
 * <receiver android:name=".MyPushBroadcastReceiver" >
 *   <intent-filter>
 *       <action android:name="com.dalvomex.push.intent.RECEIVE" />
 *       <action android:name="com.dalvomex.push.intent.OPEN" />
 *   </intent-filter>
 * </receiver>
 * }
 * </pre>
 * <p/>
 * <p>A custom notification icon can be set with the following element as a child of the
 * <application> element:</p>
 * <p/>
 * <pre>
 * {@code
 * <meta-data android:name="com.dalvomex.push.notification_icon" android:resource="@drawable/push_notification_icon" />
 * }
 * </pre>
 */
public class MLPushBroadcastReceiver extends BroadcastReceiver {
    public static final String PUSH_INTENT_RECEIVE = "com.dalvomex.push.intent.RECEIVE";
    public static final String PUSH_INTENT_OPEN = "com.dalvomex.push.intent.OPEN";
    public static final String PUSH_INTENT_DELETE = "com.dalvomex.push.intent.DELETE";
    public static final String PUSH_INTENT_HEARTBEAT = "com.dalvomex.push.intent.HEARTBEAT";
    private static PowerManager.WakeLock wakeLock;

    private Random random = new Random();


    /**
     * Returns an <code>int</code> containing the resource id of the icon used for the notification bar
     * when a push notification is shown.
     * <p/>
     * To specify a custom icon, add
     * <pre>
     * <meta-data android:name="com.dalvomex.push.notification_icon" android:resource="@drawable/push_notification_icon" />
     * </pre>
     * to the application tag in your AndroidManifest.xml.
     * <p/>
     * By default it returns -1.
     *
     * @param context The context used to get the icon id.
     * @return The resource id used for the notification bar icon.
     */
    private int getNotificationIconFromMetadata(Context context) {
        int icon = -1;
        PackageManager packageManager;
        PackageInfo packageInfo;
        packageManager = context.getPackageManager();
        packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context
                    .getPackageName(), PackageManager.GET_META_DATA | PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            MLLog.e("ML[MLPushBroadcastReceiver]",
                    "Unable to get the package info.");
        }
        if (packageInfo != null && packageInfo.applicationInfo != null &&
                packageInfo.applicationInfo.metaData != null) {
            icon = packageInfo.applicationInfo.metaData.getInt("com.dalvomex.push.notification_icon", -1);
        }

        return icon;
    }

    /**
     * Creates the broadcast sent when the notification is clicked.
     */
    private PendingIntent createOpenIntent(Context context, Intent pushIntent) {
        int requestCode = random.nextInt(Integer.MAX_VALUE);
        Intent broadcastIntent = new Intent(PUSH_INTENT_OPEN);
        broadcastIntent.putExtras(pushIntent.getExtras());

        return PendingIntent.getBroadcast(context, requestCode,
                broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void trackCampaignEvent(Intent intent, int action) {
        if (null != intent && null != intent.getExtras()) {
            String campaignId = intent.getStringExtra("campaignId");
            String creativeId = intent.getStringExtra("creative");
            if (null != campaignId && null != creativeId) {
                MarketingMessage message = new MarketingMessage();
                Campaign campaign = new Campaign();
                campaign.setObjectId(campaignId);
                campaign.setType("1");
                campaign.setTargetCreativeId(creativeId);
                message.setFromCampaign(campaign);
                MLMarketing.sendMessage(message, action);
            }
        }
    }

    /**
     * Creates the broadcast sent when the notification is dismissed.
     */
    private PendingIntent createDeleteIntent(Context context, Intent pushIntent) {
        int requestCode = random.nextInt(Integer.MAX_VALUE);
        Intent broadcastIntent = new Intent(PUSH_INTENT_DELETE);
        broadcastIntent.putExtras(pushIntent.getExtras());

        return PendingIntent.getBroadcast(context, requestCode,
                broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Builds the intent to launch when the notification is opened, from the push uri
     * or the activity returned by {@link #getActivity(Intent)}; null if neither is given.
     */
    private Intent createLaunchIntent(Context context, Intent pushIntent) {
        Intent launchIntent = null;
        Uri intentUri = getUri(pushIntent);
        if (intentUri != null) {
            launchIntent = new Intent(Intent.ACTION_VIEW, intentUri);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (getActivity(pushIntent) != null) {
            launchIntent = new Intent(context, getActivity(pushIntent));
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (launchIntent != null) {
            if (pushIntent.getExtras() != null) {
                launchIntent.putExtras(pushIntent.getExtras());
            }
        }
        return launchIntent;
    }

    /**
     * Acquires a partial wake lock for up to 20 seconds, if the app holds the
     * WAKE_LOCK permission.
     *
     * @param context The Context used to access the {@link android.os.PowerManager}.
     */
    public static synchronized void tryToAcquireLock(Context context) {
        int granted =
                context.checkCallingOrSelfPermission(android.Manifest.permission.WAKE_LOCK);
        if (granted != PackageManager.PERMISSION_DENIED) {
            if (wakeLock == null) {
                PowerManager powerManager =
                        (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                wakeLock =
                        powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.dalvomex");
                wakeLock.setReferenceCounted(true);
            }
            wakeLock.acquire(20 * 1000);
        }
    }

    /**
     * <p/>
     * Lock must be acquired with acquireLock before releaseLock is called.
     */
    public static synchronized void tryToReleaseLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Returns the Activity to launch when the notification is opened and the push
     * carries no uri. By default, this returns null, so nothing is launched.
     *
     * @param intent The {@link android.content.Intent} that carries the notification data.
     * @return The {@link android.app.Activity} class to launch, or null.
     */
    protected Class<? extends Activity> getActivity(Intent intent) {
        return null;
    }

    /**
     * Returns a Bitmap representing the large icon displayed in the notification.
     *
     * @return The Bitmap of the large icon.
     */
    protected Bitmap getLargeIcon(Context context) {
        return null;
    }

    /**
     * <p/>
     * You can override this to customize the resulting {@link android.app.Notification}
     * that is displayed. By default, this method expects that the intent will contain
     * the name to display for the notification's title with the key "title" and
     * the message to display for the notification's body with the key "alert".
     *
     * @return The notification that should be displayed to the user.
     */
    protected Notification getNotification(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String alert = intent.getStringExtra("alert");
        int smallIconId = getSmallIconId(context);

        if (TextUtils.isEmpty(title)) {
            title = ManifestInfo.getAppName(context);
        }

        String tickerText = String.format(Locale.getDefault(), "%s: %s", title, alert);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(smallIconId)
                .setContentTitle(title)
                .setContentText(alert)
                .setTicker(tickerText)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(alert))
                .setDefaults(Notification.DEFAULT_ALL);

        builder.setContentIntent(createOpenIntent(context, intent));
        builder.setDeleteIntent(createDeleteIntent(context, intent));

        if (getLargeIcon(context) != null) {
            builder.setLargeIcon(getLargeIcon(context));
        }

        builder.setAutoCancel(true);

        builder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;

        return builder.build();
    }

    /**
     * Returns an <code>int</code> containing the resource id of the icon used for the notification bar
     * when a push notification is shown.
     * <p/>
     * <p>If you would like to explicitly change the icon used for the notification bar, you can override
     * this method and return the desired resource id.</p>
     * <p/>
     * To specify a custom icon, place it in res/drawable/ and add
     * <pre>
     * {@code <meta-data android:name="com.dalvomex.push.notification_icon" android:resource="@drawable/icon" />}
     * </pre>
     * to the application tag in your AndroidManifest.xml.
     * <p/>
     * By default it returns application icon.
     *
     * @param context The context used to get the icon id.
     * @return The resource id used for the notification bar icon.
     */
    protected int getSmallIconId(Context context) {
        int userSpecifiedIconId = getNotificationIconFromMetadata(context);
        if (userSpecifiedIconId == -1) {
            return ManifestInfo.getApplicationIcon(context);
        }

        return userSpecifiedIconId;
    }

    /**
     * Returns the Uri given in the extras of the push intent with the key "uri",
     * or null if it is missing or empty.
     *
     * @param intent The Intent that was broadcast when the push was receved.
     * @return The Uri to be opened.
     */
    protected Uri getUri(Intent intent) {
        String uriString = intent.getStringExtra("uri");
        return TextUtils.isEmpty(uriString) ? null : Uri.parse(uriString);
    }

    @Override
    public void onReceive(Context context, Intent pushIntent) {
        Bundle bundle = (pushIntent != null ? pushIntent.getExtras() : null);
        MLLog.i("ML[MLPushBroadcastReceiver]",
                "Receive broadcast message: " + bundle);

        if (pushIntent == null) {
            return;
        }

        String action = pushIntent.getAction();

        if (MLPushBroadcastReceiver.PUSH_INTENT_RECEIVE.equals(action)) {
            tryToAcquireLock(context);

            Notification notification = getNotification(context, pushIntent);
            if (notification != null) {
                MLNotificationManager.getInstance().showNotification(context, notification);
                trackCampaignEvent(pushIntent, 2);
            }

            tryToReleaseLock();

        } else if (MLPushBroadcastReceiver.PUSH_INTENT_OPEN.equals(action)) {
            trackCampaignEvent(pushIntent, 0);
            Intent launchIntent = createLaunchIntent(context, pushIntent);
            startIntent(context, launchIntent);
        }
    }

    /**
     * Starts the given intent with context.startActivity(intent), if some activity can
     * handle it. If you would like a custom behavior, you can override this method.
     *
     * @param context The application context
     * @param intent  The intent to start the new activity.
     */
    protected void startIntent(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        final PackageManager packageManager =
                context.getApplicationContext().getPackageManager();
        final List<ResolveInfo> activitiesFound
                = packageManager.queryIntentActivities(intent, 0);
        if (activitiesFound.isEmpty()) {
            return;
        }
        context.startActivity(intent);
    }
}
