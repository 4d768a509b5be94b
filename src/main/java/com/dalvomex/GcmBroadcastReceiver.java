package com.dalvomex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives GCM messages and hands them on as push intents to MLPushBroadcastReceiver, the same
 * way the LPNS push service does.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction()) && intent.getExtras() != null) {
            Intent pushIntent = new Intent(MLPushBroadcastReceiver.PUSH_INTENT_RECEIVE);
            pushIntent.setPackage(context.getPackageName());
            pushIntent.putExtras(intent.getExtras());
            context.sendBroadcast(pushIntent);
        }
    }
}
