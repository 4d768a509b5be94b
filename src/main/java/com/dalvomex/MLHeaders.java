/*
 * Builds the HTTP header map for SDK requests: the app id, a time-stamped request signature, an
 * optional session token, and a User-Agent. getHeaders reads the current MLUser's session token,
 * while getHeadersWithSession takes the token from the caller. Every call stamps a fresh
 * timestamp, so a map should be built per request rather than reused.
 */
package com.dalvomex;

import android.content.Context;
import android.text.TextUtils;

import com.dalvomex.utils.DeviceInfo;
import com.dalvomex.utils.ManifestInfo;
import com.dalvomex.utils.Md5;

import java.util.HashMap;
import java.util.Map;

public abstract class MLHeaders {

    public static Map<String, String> getDefaultHeaders() {
        // Same as getHeaders(true): the current user's session token is added when one exists.
        return getHeaders(true);
    }

    public static Map<String, String> getHeadersWithSession(String sessionToken) {
        Map<String, String> headers = new HashMap<>();

        addAppAuth(headers, DalvoMex.getAppId(), DalvoMex.getClientKey());

        if (!TextUtils.isEmpty(sessionToken)) {
            addSessionToken(headers, sessionToken);
        }

        Context context = DalvoMex.getApplicationContext();
        // The four fields are joined by slashes, giving a value shaped like
        // appName/appVersion/deviceType/osVersion.
        headers.put("User-Agent", String.format("%s/%s/%s/%s", ManifestInfo.getAppName(context),
                ManifestInfo.getAppVersion(context), DeviceInfo.getDeviceType(), DeviceInfo.getOSVersion()));
        return headers;
    }

    public static Map<String, String> getHeaders(boolean addSessionToken) {
        Map<String, String> headers = new HashMap<>();

        addAppAuth(headers, DalvoMex.getAppId(), DalvoMex.getClientKey());

        if (addSessionToken) {
            // A null token skips the header here; addSessionToken also skips an empty one.
            String token = MLUser.getCurrentSessionToken();
            if (token != null) {
                addSessionToken(headers, token);
            }
        }

        Context context = DalvoMex.getApplicationContext();
        headers.put("User-Agent", String.format("%s/%s/%s/%s", ManifestInfo.getAppName(context),
                ManifestInfo.getAppVersion(context), DeviceInfo.getDeviceType(), DeviceInfo.getOSVersion()));
        return headers;
    }

    static void addAppAuth(Map<String, String> headers, String appId, String clientKey) {
        // Example: timestamp 1000 and clientKey "k" concatenate to "1000k", so sign =
        // Md5.encode("1000k") + ",1000", with the timestamp placed after the comma beside its
        // hash.
        long timestamp = System.currentTimeMillis();
        String sign = Md5.encode(timestamp + clientKey) + "," + timestamp;
        headers.put("X-ML-AppId", appId);
        headers.put("X-ML-Request-Sign", sign);
    }

    /**
     * Puts the token as X-ML-Session-Token header unless it is empty.
     *
     * @param headers
     * @param token
     */
    public static void addSessionToken(Map<String, String> headers, String token) {
        if (!TextUtils.isEmpty(token))
            headers.put("X-ML-Session-Token", token);
    }
}
