/*
 * Assembles the parameter map for a tracked event from app, device, user and installation data,
 * plus the caller's event id, count, timestamp and extra attributes. Optional fields are added
 * only when present, while a missing install channel stops the build with an exception. Times pass
 * through the inherited toSeconds before they go in.
 */
package com.dalvomex.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.dalvomex.MLInstallation;
import com.dalvomex.MLUser;
import com.dalvomex.DalvoMex;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.utils.DeviceInfo;
import com.dalvomex.utils.ManifestInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EventPayloadBuilder extends BaseParamsBuilder {

    public Map<String, Object> buildEventMap(String uuid, Context context, String eventId,
                                             long eventCount, long timestamp,
                                             Map<String, String> extraAttributes){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uuid", uuid);
        params.put("appId", DalvoMex.getAppId());
        params.put("national", DeviceInfo.getNational());
        params.put("eventId", eventId);

        String deviceType = DeviceInfo.getDeviceType();
        params.put("os", deviceType);

        String userId = MLUser.getCurrentUserObjectId();
        // Left out when no user is signed in.
        if(userId != null){
            params.put("userId", userId);
        }
        // A count of zero or less leaves the field out.
        if (eventCount > 0) {
            params.put("count", eventCount);
        }

        String installId = MLInstallation.getCurrentInstallationId();
        // The installation id is sent under the key appUserId.
        params.put("appUserId", installId);

        Date installCreateTime = MLInstallation.getCurrentInstallationCreatedAt();
        if (installCreateTime != null) {
            params.put("userCreateTime", toSeconds(installCreateTime.getTime()));
        }

        String installChannel = MLInstallation.getCurrentChannel();
        // A null or empty channel throws the channelNotSetUp exception instead of producing an
        // event without a channel.
        if (TextUtils.isEmpty(installChannel)) {
            throw MLExceptionHandler.channelNotSetUp();
        }
        params.put("channel", installChannel);

        String appVersion = ManifestInfo.getAppVersion(context);
        params.put("appVersion", appVersion);
        params.put("timestamp", toSeconds(timestamp));

        if (extraAttributes != null && !extraAttributes.isEmpty()) {
            // Extra attributes are nested as one JSON object; a null or empty map leaves attrs
            // out.
            params.put("attrs", new JSONObject(extraAttributes));
        }
        return params;
    }

}
