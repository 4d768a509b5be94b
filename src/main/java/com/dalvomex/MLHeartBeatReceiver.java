/*
 * Schedules and cancels two repeating AlarmManager broadcasts for the push connection: a heartbeat
 * (request code 1000) and a reconnect (request code 1100), each firing every
 * PushService.heartbeatInterval milliseconds. Scheduling is skipped when a matching PendingIntent
 * already exists. Cancelling clears both the alarm and the PendingIntent, so a later schedule can
 * go ahead. When either broadcast arrives, onReceive hands the intent to MLPushService.
 */
package com.dalvomex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.dalvomex.sdk.PushService;

public class MLHeartBeatReceiver extends BroadcastReceiver {
    public static final String TAG = "ML[MLHeartBeatReceiver]";
    public static final String PUSH_INTENT_RECONNECT = "com.dalvomex.push.intent.RECONNECT";
    /**
     * The request codes keep the two PendingIntents apart. Scheduling and cancelling must use the
     * same code and action to reach the same alarm.
     */
    public static final int HEARTBEAT_REQUEST_CODE = 1000;
    public static final int RECONNECT_REQUEST_CODE = 1100;

    public MLHeartBeatReceiver() {
    }

    /**
     * The static entry points create a throwaway receiver that holds no state; all state lives in
     * the system's PendingIntent and alarm records.
     */
    public static void cancelHeartbeat(Context context) {
        (new MLHeartBeatReceiver()).cancelHeartbeatInternal(context);
    }

    public static void cancelRequestCommet(Context context) {
        (new MLHeartBeatReceiver()).cancelRequestCommetInternal(context);
    }

    public static void requestCommet(Context context) {
        (new MLHeartBeatReceiver()).requestCommetInternal(context);
    }

    /**
     * Schedules only when no heartbeat alarm is pending, so an existing alarm keeps its old
     * interval. Call cancelHeartbeat first to apply a new interval.
     */
    public static void restartHeartbeat(Context context) {
        (new MLHeartBeatReceiver()).setRepeatingInternal(context, PushService.heartbeatInterval);
    }

    private void cancelHeartbeatInternal(Context context) {
        Intent intent = new Intent(MLPushBroadcastReceiver.PUSH_INTENT_HEARTBEAT);
        // FLAG_NO_CREATE returns null instead of creating an intent, so this only tests whether
        // the heartbeat PendingIntent exists.
        boolean checkAvailable = PendingIntent.getBroadcast(context, HEARTBEAT_REQUEST_CODE, intent, PendingIntent.FLAG_NO_CREATE) != null;
        if (checkAvailable) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, HEARTBEAT_REQUEST_CODE, intent, 0);
            alarmManager.cancel(pendingIntent);
            // Cancelling the PendingIntent as well as the alarm makes the next FLAG_NO_CREATE
            // check return null, so setRepeatingInternal can schedule again.
            pendingIntent.cancel();
        }

    }

    private void cancelRequestCommetInternal(Context context) {
        Intent intent = new Intent(PUSH_INTENT_RECONNECT);
        boolean checkAvailable = PendingIntent.getBroadcast(context, RECONNECT_REQUEST_CODE, intent, PendingIntent.FLAG_NO_CREATE) != null;
        if (checkAvailable) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, RECONNECT_REQUEST_CODE, intent, 0);
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }

    }

    private void requestCommetInternal(Context context) {
        // The reconnect alarm reuses the heartbeat interval.
        long interval = PushService.heartbeatInterval;
        Intent intent = new Intent(PUSH_INTENT_RECONNECT);
        boolean checkAvailable = PendingIntent.getBroadcast(context, RECONNECT_REQUEST_CODE, intent, PendingIntent.FLAG_NO_CREATE) != null;
        if (!checkAvailable) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, RECONNECT_REQUEST_CODE, intent, 0);
            // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the
            // device. The first firing is one interval from now: with a 60000 ms interval, after
            // 60 s and then every 60 s.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval, interval, pendingIntent);
        }

    }


    private void setRepeatingInternal(Context context, long intervalMillis) {
        Intent intent = new Intent(MLPushBroadcastReceiver.PUSH_INTENT_HEARTBEAT);
        boolean checkAvailable = PendingIntent.getBroadcast(context, HEARTBEAT_REQUEST_CODE, intent, PendingIntent.FLAG_NO_CREATE) != null;
        if (!checkAvailable) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, HEARTBEAT_REQUEST_CODE, intent, 0);
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + intervalMillis, intervalMillis, pendingIntent);
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            MLLog.d(TAG, "Receive action " + intent.getAction());
            // Other actions are ignored; both accepted actions start the push service with the
            // received intent.
            if (MLPushBroadcastReceiver.PUSH_INTENT_HEARTBEAT.equals(intent.getAction()) || PUSH_INTENT_RECONNECT.equals(intent.getAction())) MLPushService.startService(context, intent);
        }
    }
}
