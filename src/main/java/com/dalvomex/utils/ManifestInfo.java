/*
 * Reads the app's own manifest data through PackageManager: package and application info,
 * meta-data values for channel, region, push type and heartbeat, plus checks for granted
 * permissions and declared receivers and services. Lookups that fail log an error and return null,
 * false, 0 or an empty string instead of throwing. The label, version and icon are computed once
 * and cached in static fields guarded by one shared lock, while the meta-data readers query the
 * package again on every call. Two methods return fixed example manifest text for the gcm and lpns
 * push setups.
 */
package com.dalvomex.utils;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.dalvomex.MLLog;
import com.dalvomex.DalvoMex;

import java.util.List;

public final class ManifestInfo {

    /**
     * Private so the class is used only through its static methods.
     */
    private ManifestInfo() {

    }

    /**
     * Cached label; null means not loaded yet, and it stays null while the label cannot be read,
     * so later calls try again.
     */
    private static String appName;
    /**
     * The empty string marks the version as not loaded yet.
     */
    private static String appVersion = "";
    /**
     * -1 marks the icon as not loaded yet; a loaded value of 0 means the application declares no
     * icon.
     */
    private static int applicationIcon = -1;

    /**
     * Shared by all three caching getters, so a thread filling one cache blocks callers of the
     * other two until its lookup ends.
     */
    private static final Object lock = new Object();

    /**
     * Requests configurations and meta-data so callers can read applicationInfo.metaData from the
     * result; returns null after logging when the app's own package is not found.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS | PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            // Something really has gone wrong
            MLLog.e("ML[ManifestInfo]", "Unable to get the package info.");
        }
        return packageInfo;
    }


    public static String getAppName(Context context) {
        synchronized (lock) {
            if (appName == null) {
                PackageManager packageManager = context.getPackageManager();

                ApplicationInfo appInfo = getApplicationInfo(context);
                // Returns early without caching when the info or the label is missing, so a later
                // call repeats the lookup.
                if (appInfo == null) {
                    return null;
                }
                CharSequence appNameWithCharSequence = packageManager.getApplicationLabel(appInfo);
                if (appNameWithCharSequence == null) {
                    return null;
                }
                appName = appNameWithCharSequence.toString();
            }
        }
        return appName;
    }

    public static String getAppVersion(Context context) {
        synchronized (lock) {
            // A failed package lookup leaves the empty-string marker in place, so the next call
            // retries; a null versionName is stored and then returned on later calls without a new
            // lookup.
            if ("".equals(appVersion)) {
                PackageInfo packageInfo = getPackageInfo(context);
                if (packageInfo != null) {
                    appVersion = packageInfo.versionName;
                }
            }
        }
        return appVersion;
    }

    public static int getApplicationIcon(Context context) {
        synchronized (lock) {
            // Caches the icon resource id from the given context's ApplicationInfo;
            // MLNotificationManager falls back to this value and treats 0 as no usable icon.
            if (applicationIcon == -1) {
                applicationIcon = context.getApplicationInfo().icon;
            }
        }
        return applicationIcon;
    }


    /**
     * Asks only for meta-data; returns null after logging when the package is not found, a case
     * both getAppName and getApplicationMetaData check for.
     */
    public static ApplicationInfo getApplicationInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();

        ApplicationInfo info = null;

        try {
            info = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // Something really has gone wrong
            MLLog.e("ML[ManifestInfo]", "Unable to get the application info.");
        }
        return info;
    }

    public static Bundle getApplicationMetaData(Context context) {
        ApplicationInfo applicationInfo = getApplicationInfo(context);

        if (applicationInfo != null) {
            // metaData is itself null when the manifest declares no meta-data entries, so callers
            // can get null on either path.
            return applicationInfo.metaData;
        }
        return null;
    }

    public static String getChannel(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Each link is checked because the package info or its meta-data Bundle may be absent; in
        // that case the empty string comes back, otherwise the stored channel goes through
        // MLUtils.toLowerCase.
        if (info != null && info.applicationInfo != null && info.applicationInfo.metaData != null) {
            String channel = info.applicationInfo.metaData.getString(DalvoMex.METADATA_CHANNEL);
            return MLUtils.toLowerCase(channel);
        }
        return "";
    }

    /**
     * Uses the DalvoMex application context. The package name goes into the signature permission
     * and the receiver category, e.g. "com.example.app.permission.C2D_MESSAGE".
     */
    public static String getGcmManifestMessage() {
        Context context = DalvoMex.getApplicationContext();
        String packageName = context.getPackageName();
        String permission = packageName + ".permission.C2D_MESSAGE";
        return
                "Please make sure the follow permissions and services are declared in your AndroidManifest.xml before using gcm:\n" +
                        "   ===================example start=========================\n" +
                        "<manifest>\n" +
                        "   <uses-permission android:name=\"android.permission.INTERNET\" />\n" +
                        "   <uses-permission android:name=\"android.permission.ACCESS_NETWORK_STATE\" />\n" +
                        "   <uses-permission android:name=\"android.permission.WAKE_LOCK\" />\n" +
                        "   <uses-permission android:name=\"android.permission.GET_ACCOUNTS\" />\n" +
                        "   <uses-permission android:name=\"com.google.android.c2dm.permission.RECEIVE\" />\n" +
                        "   <permission android:name=\"" + permission + "\" android:protectionLevel=\"signature\" />\n" +
                        "   <uses-permission android:name=\"" + permission + "\" />\n" +
                        "   <application>\n" +
                        "       <meta-data\n" +
                        "            android:name=\"ml_push\"\n" +
                        "            android:value=\"gcm\"/>\n" +
                        "       <meta-data\n" +
                        "            android:name=\"com.google.android.gms.version\"\n" +
                        "            android:value=\"@integer/google_play_services_version\" />" +
                        "       <service android:name=\"com.dalvomex.MLPushService\" android:exported=\"false\"\n" +
                        "                 android:enabled=\"true\"/>" +
                        "       <receiver android:name=\"com.dalvomex.GcmBroadcastReceiver\" android:permission=\"com.google.android.c2dm.permission.SEND\">\n" +
                        "           <intent-filter>\n" +
                        "               <action android:name=\"com.google.android.c2dm.intent.RECEIVE\" />\n" +
                        "               <action android:name=\"com.google.android.c2dm.intent.REGISTRATION\" />\n" +
                        "               <category android:name=\"" + packageName + "\" />\n" +
                        "           </intent-filter>\n" +
                        "       </receiver>\n" +
                        "       <receiver android:name=\"com.dalvomex.MLPushBroadcastReceiver\" android:exported=\"false\">\n" +
                        "           <intent-filter>\n" +
                        "               <action android:name=\"com.dalvomex.push.intent.RECEIVE\" />\n" +
                        "               <action android:name=\"com.dalvomex.push.intent.OPEN\" />\n" +
                        "           </intent-filter>\n" +
                        "       </receiver>\n" +
                        "   </application>\n" +
                        "</manifest>\n" +
                        "   ====================example end==========================";
    }

    /**
     * Fixed text with no package-specific parts, unlike the gcm message, so it needs no context.
     */
    public static String getLpnsManifestMessage() {
        return
                "Please make sure the follow permissions and services are declared in your AndroidManifest.xml before using lpns:\n" +
                        "   ===================example start=========================\n" +
                        "<manifest>\n" +
                        "   <uses-permission android:name=\"android.permission.INTERNET\" />\n" +
                        "   <uses-permission android:name=\"android.permission.ACCESS_NETWORK_STATE\" />\n" +
                        "   <uses-permission android:name=\"android.permission.WAKE_LOCK\" />\n" +
                        "   <uses-permission android:name=\"android.permission.RECEIVE_BOOT_COMPLETED\" />\n" +
                        "   <uses-permission android:name=\"android.permission.CHANGE_NETWORK_STATE\" />\n" +
                        "   <application>\n" +
                        "       <meta-data\n" +
                        "            android:name=\"ml_push\"\n" +
                        "            android:value=\"lpns\"/>\n" +
                        "       <service android:name=\"com.dalvomex.MLPushService\" android:exported=\"false\"\n" +
                        "                 android:enabled=\"true\"/>\n" +
                        "       <receiver android:name=\"com.dalvomex.MLPushBroadcastReceiver\" android:exported=\"false\">\n" +
                        "           <intent-filter>\n" +
                        "               <action android:name=\"com.dalvomex.push.intent.RECEIVE\" />\n" +
                        "               <action android:name=\"com.dalvomex.push.intent.OPEN\" />\n" +
                        "           </intent-filter>\n" +
                        "       </receiver>\n" +
                        "        <receiver android:name=\"com.dalvomex.MLBootReceiver\" android:exported=\"false\">\n" +
                        "            <intent-filter>\n" +
                        "                <action android:name=\"android.intent.action.BOOT_COMPLETED\"/>\n" +
                        "                <action android:name=\"android.net.conn.CONNECTIVITY_CHANGE\"/>\n" +
                        "            </intent-filter>\n" +
                        "        </receiver>\n" +
                        "        <receiver android:name=\"com.dalvomex.MLHeartBeatReceiver\" android:exported=\"false\"\n" +
                        "                  android:enabled=\"true\">\n" +
                        "            <intent-filter>\n" +
                        "                <action android:name=\"com.dalvomex.push.intent.HEARTBEAT\"/>\n" +
                        "            </intent-filter>\n" +
                        "        </receiver>\n" +
                        "   </application>\n" +
                        "</manifest>\n" +
                        "   ====================example end==========================";
    }

    /**
     * Reads the heartbeat as an int with default 0 and widens it to long; 0 also comes back when
     * the package or meta-data is missing, so callers cannot tell an unset heartbeat from a zero
     * one.
     */
    public static long getPushHeartBeat(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null && packageInfo.applicationInfo != null && packageInfo.applicationInfo.metaData != null) {
            return packageInfo.applicationInfo.metaData.getInt(DalvoMex.METADATA_PUSH_HEARTBEAT, 0);
        }
        return 0;
    }

    /**
     * Returns null both when the meta-data is missing and when the push type key is absent.
     */
    public static String getPushType(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null && packageInfo.applicationInfo != null && packageInfo.applicationInfo.metaData != null) {
            return packageInfo.applicationInfo.metaData.getString(DalvoMex.METADATA_PUSH_TYPE);
        }
        return null;
    }


    /**
     * Looks up the receiver by its component name in this package; null, after a log line, when
     * the manifest does not declare it.
     */
    public static ActivityInfo getReceiverInfo(Context context, Class<? extends BroadcastReceiver> cls) {
        PackageManager packageManager = context.getPackageManager();

        ActivityInfo info = null;

        try {
            info = packageManager.getReceiverInfo(new ComponentName(context, cls),
                    PackageManager.GET_CONFIGURATIONS | PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // Something really has gone wrong
            MLLog.e("ML[ManifestInfo]", "Unable to get the receiver info.");
        }
        return info;
    }

    /**
     * Returns null both when the meta-data is missing and when the region key is absent.
     */
    public static String getRegion(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info != null && info.applicationInfo != null && info.applicationInfo.metaData != null) {
            return info.applicationInfo.metaData.getString(DalvoMex.METADATA_REGION);
        }
        return null;
    }

    /**
     * Looks up the service by its component name in this package; null, after a log line, when the
     * manifest does not declare it.
     */
    public static ServiceInfo getServiceInfo(Context context, Class<? extends Service> cls) {
        PackageManager packageManager = context.getPackageManager();

        ServiceInfo info = null;

        try {
            info = packageManager.getServiceInfo(new ComponentName(context, cls),
                    PackageManager.GET_CONFIGURATIONS | PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // Something really has gone wrong
            MLLog.e("ML[ManifestInfo]", "Unable to get the service info.");
        }
        return info;
    }

    public static boolean hasConfigGmsVersion(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null && packageInfo.applicationInfo != null && packageInfo.applicationInfo.metaData != null) {
            // getInt without a default yields 0 for an absent key, so any non-zero value counts as
            // configured.
            if (packageInfo.applicationInfo.metaData.getInt("com.google.android.gms.version") != 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasPermission(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        try {
            // Checks the permission against this app's own package; a NullPointerException from
            // the check is swallowed and reported as not granted.
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        } catch (NullPointerException ex) {
        }
        return false;
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        // Stops at the first permission not granted; an empty array returns true.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isReceiverDeclared(Context context, Class<? extends BroadcastReceiver> cls,
                                             String permission, Intent[] intents) {
        ActivityInfo info = getReceiverInfo(context, cls);
        boolean manifestHasReceiver;
        // A receiver missing from the manifest, or one whose declared permission differs from the
        // required one, fails at once; a null permission skips the permission check.
        if (info == null) {
            manifestHasReceiver = false;
        } else if (permission != null && !permission.equals(info.permission)) {
            manifestHasReceiver = false;
        } else {
            PackageManager packageManager = context.getPackageManager();
            // Each intent is resolved in turn: one with no receivers ends the check with false,
            // one resolved by cls ends it with true, and one resolved only by other receivers
            // moves on. For intents [A, B] where A matches only another receiver and B matches
            // cls, the result is true; had A matched nothing, B would not be queried.
            for (Intent intent : intents) {
                List<ResolveInfo> list = packageManager.queryBroadcastReceivers(intent,
                        PackageManager.GET_CONFIGURATIONS | PackageManager.GET_META_DATA);
                if (list == null || list.isEmpty()) {
                    return false;
                }
                // The first intent resolved by this receiver is enough
                for (ResolveInfo resolveInfo : list) {
                    // Compares the class's binary name with the declared component name.
                    if (resolveInfo.activityInfo != null
                            && cls.getName().equals(resolveInfo.activityInfo.name)) {
                        return true;
                    }
                }
            }
            // Reached when no intent resolved to cls, including when intents is empty.
            manifestHasReceiver = false;
        }
        return manifestHasReceiver;
    }

    public static boolean isServiceDeclared(Context context, Class<? extends Service> cls) {
        ServiceInfo info = getServiceInfo(context, cls);
        // Declared means PackageManager returned service info for the component; getServiceInfo
        // has already logged the failure otherwise.
        return info != null;
    }

}
