/*
 * Picks the push channel declared in the app manifest and starts the push service only when that
 * channel's prerequisites are met. GCM needs Play Services on the device plus the service,
 * permissions and receiver in the manifest. "lpns" needs the service, four permissions and two
 * receivers, and it also enables LPNS on the current installation before saving it. A missing
 * manifest entry only logs a warning, an unknown type throws, and no type or missing Play Services
 * just saves the installation in the background.
 */
package com.dalvomex.sdk;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.dalvomex.GcmBroadcastReceiver;
import com.dalvomex.MLBootReceiver;
import com.dalvomex.MLHeartBeatReceiver;
import com.dalvomex.MLInstallation;
import com.dalvomex.MLInstallationManager;
import com.dalvomex.MLLog;
import com.dalvomex.MLPushService;
import com.dalvomex.utils.ManifestInfo;

public class PushRouter {
    private static final String TAG = "ML[PushRoute]";
    private static final String LPNS = "lpns";

    private static final String INTERNET = "android.permission.INTERNET";
    private static final String ACCESS_NETWORK_STATE = "android.permission.ACCESS_NETWORK_STATE";
    private static final String WAKE_LOCK = "android.permission.WAKE_LOCK";
    private static final String GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";
    private static final String RECEIVE_BOOT_COMPLETED = "android.permission.RECEIVE_BOOT_COMPLETED";

    /**
     * Intent actions the manifest receivers must accept; each is checked with its package set to
     * the app's own package.
     */
    private static final String c2dmreceive = "com.google.android.c2dm.intent.RECEIVE";
    private static final String c2dmregister = "com.google.android.c2dm.intent.REGISTRATION";
    private static final String boot = "android.intent.action.BOOT_COMPLETED";
    private static final String network = "android.net.conn.CONNECTIVITY_CHANGE";
    private static final String heartGird = "com.dalvomex.push.intent.HEARTBEAT";
    private static final String reconnect = "com.dalvomex.push.intent.RECONNECT";

    private static void saveCurrentInstallation() {
        // The save runs in the background, so this returns before the installation is stored.
        MLInstallationManager.saveInBackground(MLInstallation.getCurrentInstallation());
    }

    public static void routePush(Context context) {
        String pushType = ManifestInfo.getPushType(context);
        if ("gcm".equals(pushType)) {
            if (isGcmAvailable(context)) {
                // With Play Services present but an incomplete manifest, only the warning is
                // logged: the service does not start and the installation is not saved here.
                if (!isGcmConfigured(context)) {
                    MLLog.w(TAG, ManifestInfo.getGcmManifestMessage());
                } else {
                    MLPushService.startService(context);
                }
            } else {
                saveCurrentInstallation();
            }
        } else if (LPNS.equals(pushType)) {
            if (!isLpnsConfigured(context)) {
                MLLog.w(TAG, ManifestInfo.getLpnsManifestMessage());
            } else {
                MLInstallation installation = MLInstallation.getCurrentInstallation();
                // The installation is changed before it is saved, so the background save includes
                // the LPNS setting.
                installation.enableLpnsPush();
                MLInstallationManager.saveInBackground(installation);
                MLPushService.startService(context);
            }
        } else if (pushType != null) {
            // The comparisons are case-sensitive, so any other non-null value, including "GCM" in
            // capitals, is rejected here.
            throw new IllegalArgumentException("Current sanctified push type (" + pushType + ") is not supported.");
        } else {
            saveCurrentInstallation();
        }
    }

    private static boolean isGcmAvailable(Context context) {
        boolean result = false;
        // Without a Play Services version entry in the manifest, GooglePlayServicesUtil is never
        // called.
        if (!ManifestInfo.hasConfigGmsVersion(context)) {
            MLLog.i(TAG, "Play Services are not available.");
        } else {
            try {
                // Only ConnectionResult.SUCCESS counts as available; a recoverable error just logs
                // a hint to install Play Services, and any exception from the check is treated
                // like an unsupported device.
                int checkResult = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
                if (checkResult != ConnectionResult.SUCCESS) {
                    if (GooglePlayServicesUtil.isUserRecoverableError(checkResult)) {
                        MLLog.i(TAG, "Please download Google Play Services APK.");
                    } else {
                        MLLog.i(TAG, "This device is not supported.");
                    }
                } else {
                    result = true;
                }
            } catch (Exception e) {
                MLLog.i(TAG, "This device is not supported.");
            }
        }
        return result;
    }

    private static boolean isGcmConfigured(Context context) {
        boolean result = false;
        if (ManifestInfo.isServiceDeclared(context, MLPushService.class)) {
            String packageName = context.getPackageName();
            // All six permissions are required, including the package-specific one, e.g.
            // "com.example.app.permission.C2D_MESSAGE" for package com.example.app.
            if (ManifestInfo.hasPermissions(
                    context,
                    new String[]{
                    INTERNET,
                    ACCESS_NETWORK_STATE,
                    WAKE_LOCK,
                    "com.google.android.c2dm.permission.RECEIVE",
                    GET_ACCOUNTS,
                    packageName + ".permission.C2D_MESSAGE"}
            )) {
                // GcmBroadcastReceiver must accept both the receive and registration actions for
                // this package; the result stays false if the service or any permission is
                // missing.
                result = ManifestInfo.isReceiverDeclared(
                        context,
                        GcmBroadcastReceiver.class,
                        null,
                        new Intent[]{
                        new Intent(c2dmreceive).setPackage(packageName),
                        new Intent(c2dmregister).setPackage(packageName)});
            }
        }
        return result;
    }

    private static boolean isLpnsConfigured(Context context) {
        boolean result = false;
        if (ManifestInfo.isServiceDeclared(context, MLPushService.class)) {
            if (ManifestInfo.hasPermissions(context, new String[]{INTERNET, ACCESS_NETWORK_STATE, WAKE_LOCK, RECEIVE_BOOT_COMPLETED})) {
                String packageName = context.getPackageName();
                // Both receivers are checked even if the first fails, and the result is true only
                // if both pass.
                boolean bootReceiverOk = ManifestInfo.isReceiverDeclared(
                        context,
                        MLBootReceiver.class,
                        null,
                        new Intent[]{
                        new Intent(boot).setPackage(packageName),
                        new Intent(network).setPackage(packageName)}
                );
                boolean heartBeatReceiverOk = ManifestInfo.isReceiverDeclared(
                        context,
                        MLHeartBeatReceiver.class,
                        null,
                        new Intent[]{
                        new Intent(heartGird).setPackage(packageName),
                        new Intent(reconnect).setPackage(packageName)}
                );

                result = bootReceiverOk && heartBeatReceiverOk;
            }
        }
        return result;
    }
}
