package com.dalvomex.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.SparseIntArray;

import java.util.Random;

import com.dalvomex.MLLog;

/**
 * The {@link com.dalvomex.utils.MLNotificationManager} class is used to create {@link android.app.Notification} objects
 * and to show them to the user.
 */
public class MLNotificationManager {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process, so the
     * icon cache below is shared by every caller.
     */
    private static MLNotificationManager instance;
    /**
     * Maps a drawable resource id to 1 if it loaded or 0 if it did not. A missing key reads as -1,
     * so each id is probed against Resources only once.
     */
    private SparseIntArray iconCache = new SparseIntArray();
    private Random random = new Random();

    private MLNotificationManager() {
    }

    /**
     * Any result is cached per id, including a failed lookup. A later call with the same id never
     * touches Resources again.
     */
    private boolean isValidIcon(Context context, int pIcon) {
        int icon = iconCache.get(pIcon, -1);
        if (icon == -1) {
            Resources resources = context.getResources();
            Drawable drawable = null;
            try {
                // A NotFoundException is swallowed, which leaves drawable null, so an unknown id
                // is reported as invalid instead of failing the build.
                drawable = resources.getDrawable(pIcon);
            } catch (Resources.NotFoundException ex) {
            }
            icon = drawable != null ? 1 : 0;
            iconCache.put(pIcon, icon);
        }
        return icon == 1;
    }

    public static MLNotificationManager getInstance() {
        if (instance == null) {
            instance = new MLNotificationManager();
        }
        return instance;
    }

    /**
     * Create a new notification. This can be passed to the {@link com.dalvomex.utils.MLNotificationManager#showNotification}
     * method to show it to the user.
     *
     * @param context The {@link android.content.Context} used to retrieve app resources.
     * @param uri     The {@link android.net.Uri} that is launched when the {@link android.app.Notification} is tapped.
     * @param title   The string to show as the title of the {@link android.app.Notification}.
     * @param alert   The string to show as the body of the {@link android.app.Notification}.
     * @param icon    The resource id of the icon to show in the status bar. If it is not a valid drawable,
     *                the app icon is used instead.
     * @param data    The {@link android.os.Bundle} whose extras are added to the intent that is launched
     *                when the {@link android.app.Notification} is tapped.
     * @return An Android {@link android.app.Notification} object
     */
    public Notification createNotification(Context context, Uri uri, String title, String alert, int icon,
                                           Bundle data) {
        // An invalid id falls back to the manifest's application icon. ManifestInfo caches that
        // value for the whole process.
        if (!isValidIcon(context, icon)) {
            MLLog.e("ML[MLNotificationManager]",
                    "Icon id: " + icon + " is not a valid drawable. Trying to fall back to default app icon.");
            icon = ManifestInfo.getApplicationIcon(context.getApplicationContext());
        }
        // An icon of 0 means the app declares no icon either. This is only logged, and the builder
        // below still receives 0.
        if (icon == 0) {
            MLLog.e("ML[MLNotificationManager]",
                    "Could not find a valid icon id for this app. "
                            + "This is required to create a Notification object to show in the status bar. "
                            + "Make sure that the <application> in in your Manifest.xml "
                            + "has a valid android:icon attribute.");
        }

        // The same alert text feeds both the collapsed line and BigTextStyle, so the expanded view
        // shows the full body.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(icon).setContentTitle(title).setContentText(alert)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(alert));

        // Without a uri no content intent is set, and tapping the notification launches nothing.
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (data != null) {
                intent.putExtras(data);
            }
            // A random request code gives each notification its own PendingIntent, so a newer
            // notification keeps its extras apart from those seen by older ones still on screen.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, random.nextInt(Integer.MAX_VALUE), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
        }
        builder.setAutoCancel(true);

        builder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;
        return builder.build();
    }

    /**
     * Create a new notification. This can be passed to the
     * {@link MLNotificationManager#showNotification}
     * method to show it to the user.
     *
     * @param context The {@link android.content.Context} used to retrieve resources.
     * @param cls     The {@link android.app.Activity} that is launched when the {@link android.app.Notification} is tapped.
     * @param title   The string to show as the title of the {@link android.app.Notification}.
     * @param alert   The string to show as the body of the {@link android.app.Notification}.
     * @param icon    The resource id of the icon to show in the status bar. If it is not a valid drawable,
     *                the app icon is used instead.
     * @param data    The {@link android.os.Bundle} that will be associated with the {@link android.app.Notification}.
     *                This will be passed to the activity as intent extras.
     * @return An Android {@link android.app.Notification} object
     */
    public Notification createNotification(Context context, Class<? extends Activity> cls, String title, String alert,
                                           int icon, Bundle data) {
        if (!isValidIcon(context, icon)) {
            MLLog.e("ML[MLNotificationManager]",
                    "Icon id: " + icon + " is not a valid drawable. Trying to fall back to default app icon.");
            icon = ManifestInfo.getApplicationIcon(context.getApplicationContext());
        }
        if (icon == 0) {
            MLLog.e("ML[MLNotificationManager]",
                    "Could not find a valid icon id for this app. "
                            + "This is required to create a Notification object to show in the status bar. "
                            + "Make sure that the <application> in in your Manifest.xml "
                            + "has a valid android:icon attribute.");
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(icon).setContentTitle(title).setContentText(alert)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(alert));
        if (cls != null) {
            // An explicit intent aimed at cls inside this app; no action or data is set.
            Intent activityIntent = new Intent();
            activityIntent.setClass(context, cls);
            if (data != null) {
                activityIntent.putExtras(data);
            }
            // Uses a random request code and FLAG_UPDATE_CURRENT like the uri variant, so each
            // notification keeps its own extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, random.nextInt(Integer.MAX_VALUE),
                    activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
        }
        builder.setAutoCancel(true);

        builder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;
        return builder.build();
    }

    /**
     * Show a custom {@link android.app.Notification}.
     *
     * @param context      The {@link android.content.Context} used to retrieve the {@link android.app.NotificationManager}.
     * @param notification The custom {@link android.app.Notification} to show.
     */
    public void showNotification(Context context, Notification notification) {
        // Both arguments are required. The checks run before the system service is fetched.
        Validator.assertNotNull(context, "Context");
        Validator.assertNotNull(notification, "Notification");
        final NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the current time in milliseconds truncated to its low 32 bits, so calls
        // normally get distinct ids and notifications stack. Two calls in the same millisecond get
        // the same id, and the second replaces the first.
        notificationManager.notify((int) System.currentTimeMillis(), notification);
    }

    /**
     * Shows a notification to the user. This is just a helper method for
     * creating a notification and showing it to the user.
     *
     * @param context The {@link android.content.Context} used to retrieve resources.
     * @param cls     The {@link android.app.Activity} that is launched when the {@link android.app.Notification} is tapped.
     * @param title   The string to show as the title of the {@link android.app.Notification}.
     * @param alert   The string to show as the body of the {@link android.app.Notification}.
     * @param icon    The resource id of the icon to show in the status bar. If it is not a valid drawable,
     *                the app icon is used instead.
     * @param data    The {@link android.os.Bundle} that will be associated with the {@link android.app.Notification}.
     *                This will be passed to the activity as intent extras.
     */
    public void showNotification(Context context, Class<? extends Activity> cls,
                                 String title, String alert, int icon, Bundle data) {
        // Convenience wrapper: builds with the Activity-class variant, then posts under a
        // time-based id.
        Notification notification = createNotification(context, cls, title, alert, icon, data);
        showNotification(context, notification);
    }

    /**
     * Shows a notification to the user. This is just a helper method for
     * creating a notification and showing it to the user.
     *
     * @param context The {@link android.content.Context} used to retrieve resources.
     * @param uri     The {@link android.net.Uri} that is launched when the {@link android.app.Notification} is tapped.
     * @param title   The string to show as the title of the {@link android.app.Notification}.
     * @param alert   The string to show as the body of the {@link android.app.Notification}.
     * @param icon    The resource id of the icon to show in the status bar. If it is not a valid drawable,
     *                the app icon is used instead.
     * @param data    The {@link android.os.Bundle} whose extras are added to the intent that is launched
     *                when the {@link android.app.Notification} is tapped.
     */
    public void showNotification(Context context, Uri uri, String title, String alert, int icon,
                                 Bundle data) {
        // Convenience wrapper: builds with the uri variant, then posts under a time-based id.
        Notification notification = createNotification(context, uri, title, alert, icon, data);
        showNotification(context, notification);
    }
}
