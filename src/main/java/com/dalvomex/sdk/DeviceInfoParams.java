/*
 * Builds one flat map of app, install and device fields for the given uuid, to be sent as a
 * request body. Values come from static SDK state and from the application context. It fails fast
 * when no channel is configured.
 */
package com.dalvomex.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.dalvomex.MLInstallation;
import com.dalvomex.DalvoMex;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.utils.DeviceInfo;
import com.dalvomex.utils.ManifestInfo;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoParams extends BaseParamsBuilder {

    public Map<String, Object> getDeviceParams(String uuid) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uuid", uuid);
        params.put("appId", DalvoMex.getAppId());
        params.put("national", DeviceInfo.getNational());
        String channel = MLInstallation.getCurrentChannel();
        // A null or empty channel throws before the map is returned, so callers never get a map
        // without a channel; the few entries already put are discarded with it.
        if (TextUtils.isEmpty(channel)) {
            throw MLExceptionHandler.channelNotSetUp();
        }
        params.put("channel", channel);
        params.put("os", DeviceInfo.getDeviceType());
        params.put("osVersion", DeviceInfo.getOSVersion());
        params.put("appUserId", MLInstallation.getCurrentInstallationId());
        // The context is read once here and shared by the five lookups below that need it.
        Context applicationContext = DalvoMex.getApplicationContext();
        params.put("deviceId", DeviceInfo.getDeviceId(applicationContext));
        params.put("deviceModel", DeviceInfo.getDeviceModel());
        params.put("network", DeviceInfo.getNetwork(applicationContext));
        params.put("carrier", DeviceInfo.getCarrier(applicationContext));
        params.put("appVersion", ManifestInfo.getAppVersion(applicationContext));
        params.put("language", DeviceInfo.getLanguage());
        params.put("resolution", DeviceInfo.getResolution(applicationContext));
        params.put("sdkVersion", DalvoMex.version);
        return params;
    }
}
