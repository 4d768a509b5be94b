/*
 * Builds the flat parameter map that goes with a request: device, app and user fields, upgrade and
 * push flags, and times converted to whole seconds. buildRequestParams chains buildBaseParams and
 * then withUuidAndDuration. SessionRequestParams reuses the same pieces but keeps a cached base
 * map.
 */
package com.dalvomex.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.dalvomex.MLUser;
import com.dalvomex.DalvoMex;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.utils.DeviceInfo;
import com.dalvomex.utils.ManifestInfo;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

class BaseParamsBuilder {

    /**
     * Divides by 1000 using BigDecimal rounding mode 2 (ROUND_CEILING) at scale 0, so any fraction
     * rounds up: 1500 ms gives 2, 1000 gives 1, and 1 gives 1.
     */
    long toSeconds(long timestampInMs) {
        return new BigDecimal(timestampInMs).divide(new BigDecimal(1000), 2).longValue();
    }

    Map<String, Object> buildBaseParams(Context c, Boolean isUpgrade, Boolean isPush,
                                               long startTime, String channel) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", DalvoMex.getAppId());
        String national = DeviceInfo.getNational();
        params.put("national", national);
        // A null or empty channel throws here, after appId and national are already in the map but
        // before any other device lookups; the partly built map is discarded.
        if (TextUtils.isEmpty(channel)) {
            throw MLExceptionHandler.channelNotSetUp();
        }
        params.put("channel", channel);
        String os = DeviceInfo.getDeviceType();
        params.put("os", os);
        String osVersion = DeviceInfo.getOSVersion();
        params.put("osVersion", osVersion);
        String deviceId = DeviceInfo.getDeviceId(c);
        params.put("deviceId", deviceId);
        String language = DeviceInfo.getLanguage();
        params.put("language", language);
        String network = DeviceInfo.getNetwork(c);
        params.put("network", network);
        String carrier = DeviceInfo.getCarrier(c);
        params.put("carrier", carrier);
        String resolution = DeviceInfo.getResolution(c);
        params.put("resolution", resolution);
        String deviceModel = DeviceInfo.getDeviceModel();
        params.put("deviceModel", deviceModel);
        params.put("sdkVersion", DalvoMex.version);
        String appVersion = ManifestInfo.getAppVersion(c);
        params.put("appVersion", appVersion);
        String userId = MLUser.getCurrentUserObjectId();
        // When there is no current user id, the userId key is left out entirely rather than stored
        // as null.
        if (userId != null) {
            params.put("userId", userId);
        }
        // isTrue makes a null flag count as false.
        params.put("upgrade", isTrue(isUpgrade));
        params.put("push", isTrue(isPush));
        params.put("startTime", toSeconds(startTime));
        params.put("appUserId", com.dalvomex.MLInstallation.getCurrentInstallationId());
        return params;
    }


    Map<String, Object> withUuidAndDuration(String uuid, long duration, Map<String, Object> params) {
        // Copies params so the caller's map, which SessionRequestParams caches, is never changed
        // by the uuid and duration entries.
        Map<String, Object> result = new HashMap<>(params);
        result.put("uuid", uuid);
        result.put("duration", toSeconds(duration));
        return result;
    }

    Map<String, Object> buildRequestParams(String uuid, Context c, long startTime, long duration,
                                                  Boolean isUpgrade, Boolean isPush, String channel) {
        return withUuidAndDuration(uuid, duration, buildBaseParams(c, isUpgrade, isPush, startTime, channel));
    }

    boolean isTrue(Boolean b) {
        return b != null && b;
    }
}
