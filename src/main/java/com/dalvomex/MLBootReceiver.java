/*
 * Keeps the push service and heartbeat in step with device state. After boot it starts
 * MLPushService. On a connectivity change it restarts the service and heartbeat when a network is
 * available, or stops both when none is. Other actions are only logged.
 */
package com.dalvomex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MLBootReceiver extends BroadcastReceiver {

    public static final String TAG = "ML[MLBootReceiver]";

    @Override
    public void onReceive(Context context, Intent intent) {
        MLLog.i(TAG, "onReceive() action=" + intent.getAction());
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            MLPushService.startService(context);
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);

            // Without a ConnectivityManager the network state is unknown, so nothing is started or
            // stopped.
            if (connectivityManager == null) {
                return;
            }

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                MLLog.d(TAG, "Start service when connected.");
                // The received intent is reused, with its action rewritten to ACTION_RESTART,
                // before being passed to the service.
                intent.setAction(MLPushService.ACTION_RESTART);
                MLPushService.startService(context, intent);
                MLHeartBeatReceiver.restartHeartbeat(context);
            } else {
                MLLog.d(TAG, "Stop service when disconnected.");
                MLPushService.stopService(context);
                MLHeartBeatReceiver.cancelHeartbeat(context);
            }
        }
    }
}
