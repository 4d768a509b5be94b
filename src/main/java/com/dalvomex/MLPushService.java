/*
 * Android service that hands its lifecycle to a push back end chosen in onCreate from the
 * manifest's push type: GcmPushJob for "gcm", PushService for "lpns". The static starters take a
 * lock through MLPushBroadcastReceiver before starting the service, and onDestroy releases it
 * after the back end has been shut down.
 */
package com.dalvomex;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dalvomex.sdk.BaseService;
import com.dalvomex.sdk.GcmPushJob;
import com.dalvomex.sdk.PushService;
import com.dalvomex.utils.ManifestInfo;

public class MLPushService extends Service {

    public static final String TAG = "ML[MLPushService]";

    /**
     * Set only in onCreate; onStartCommand and onDestroy forward to it.
     */
    private BaseService pushDelegate;

    public static final String ACTION_START = "startService";
    public static final String ACTION_RESTART = "restartService";

    public static void startService(Context context) {
        MLPushBroadcastReceiver.tryToAcquireLock(context);

        Intent intent = new Intent(context, MLPushService.class);
        intent.setAction(ACTION_START);
        context.startService(intent);
    }

    /**
     * Starts the service with the action and extras copied from extraIntent, so the back end
     * receives them in onStartCommand.
     */
    public static void startService(Context context, Intent extraIntent) {
        MLPushBroadcastReceiver.tryToAcquireLock(context);

        Intent intent = new Intent(context, MLPushService.class);
        intent.setAction(extraIntent.getAction());
        intent.putExtras(extraIntent);
        context.startService(intent);
    }

    public static void stopService(Context context) {
        context.stopService(new Intent(context, MLPushService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; clients reach the service through startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MLLog.d(TAG, "PushService is created.");

        String pushType = ManifestInfo.getPushType(this);
        if ("gcm".equals(pushType)) {
            pushDelegate = new GcmPushJob(this);
        } else if ("lpns".equals(pushType)) {
            pushDelegate = new PushService(this);
        }

        pushDelegate.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MLLog.d(TAG, "onDestroy()");
        pushDelegate.onDestroy();
        MLPushBroadcastReceiver.tryToReleaseLock();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MLLog.d(TAG, "PushService is started.");
        // The back end's return value decides how Android treats the service if it is killed.
        return pushDelegate.onStartCommand(intent, flags, startId);
    }
}
