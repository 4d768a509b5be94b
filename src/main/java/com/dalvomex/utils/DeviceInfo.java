/*
 * Static getters that read device, locale, network and display facts from Build, the default
 * Locale and a Context's resources and system services. None keeps state; lookups that can come
 * back empty fall back to "" or, for the network, "unknown".
 */
package com.dalvomex.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Facts about the device for installations, headers and analytics. The string getters never
 * return null, except getMACAddress.
 */
public class DeviceInfo {

    /**
     * A fixed value, the same on every device.
     */
    public static String getDeviceType() {
        return "android";
    }

    public static String getOSVersion() {
        // String.valueOf turns a null Build field into the text "null" rather than returning null.
        return String.valueOf(Build.VERSION.RELEASE);
    }

    public static String getDeviceModel() {
        return String.valueOf(Build.MODEL);
    }

    public static String getDeviceManufacturer() {
        return String.valueOf(Build.MANUFACTURER);
    }

    public static String getDeviceName() {
        return String.valueOf(Build.DEVICE);
    }

    public static String getLanguage() {
        // Language code of the default locale, e.g. "en"; "" when the locale has none.
        return Locale.getDefault().getLanguage();
    }

    public static String getNational() {
        // Country code, e.g. "US", or "" when the default locale names no country.
        return Locale.getDefault().getCountry();
    }

    public static String getDeviceId(Context context) {
        // ANDROID_ID can be null, which becomes "" below.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service and a missing operator name both give "".
        String carrier = manager == null ? null : manager.getNetworkOperatorName();
        return carrier == null ? "" : carrier;
    }

    /**
     * "wifi", "mobile", or "unknown" when there is no connection or it cannot be read.
     */
    public static String getNetwork(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                // Every connected type other than Wi-Fi, such as Ethernet, is reported as
                // "mobile".
                return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
            }
        } catch (SecurityException e) {
            // no ACCESS_NETWORK_STATE permission
        }
        return "unknown";
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * "<width>x<height>" in pixels.
     */
    public static String getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For a 1080 by 1920 display this gives "1080x1920".
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String getMACAddress(Context context) {
        try {
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Null when the service is absent; any RuntimeException, such as a SecurityException,
            // also gives null.
            return manager == null ? null : manager.getConnectionInfo().getMacAddress();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        // A null version from ManifestInfo becomes "".
        String name = ManifestInfo.getAppVersion(context);
        return name == null ? "" : name;
    }

    public static boolean isTabletDevice(Context context) {
        // The size bits of screenLayout are masked out and compared, so large and xlarge screens
        // count as tablets.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
