/*
 * Builds per-session request parameters on top of BaseParamsBuilder. It caches the base map from
 * the first call and adds uuid, duration, sessionId and the installation's creation time in
 * seconds. addUserCreateTime fills that time into an existing JSON payload.
 */
package com.dalvomex.sdk;

import android.content.Context;

import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionRequestParams extends BaseParamsBuilder {

    private Map<String, Object> cachedParams;

    Map<String, Object> buildSessionParams(String uuid, Context c, long startTime, long duration,
                                                  Boolean isUpgrade, Boolean isPush, String sessionId,
                                                  String channel) {
        // The base map is built once per instance: later calls ignore their c, isUpgrade, isPush,
        // startTime and channel arguments and reuse the values from the first call.
        if (cachedParams == null) {
            cachedParams = super.buildBaseParams(c, isUpgrade, isPush, startTime, channel);
        }
        Map<String, Object> params = super.withUuidAndDuration(uuid, duration, cachedParams);
        params.put("sessionId", sessionId);
        Date currentUserCreateTime = com.dalvomex.MLInstallation.getCurrentInstallationCreatedAt();
        if (currentUserCreateTime != null) {
            params.put("userCreateTime", toSeconds(currentUserCreateTime.getTime()));
        } else {
            // Without an installation creation date the field is set to 0, which addUserCreateTime
            // later treats as not yet filled.
            params.put("userCreateTime", 0);
        }
        return params;
    }

    public void addUserCreateTime(JSONObject params) {
        Date currentUserCreateTime = com.dalvomex.MLInstallation.getCurrentInstallationCreatedAt();
        // optLong returns 0 for a missing key as well, so the time is written when the field is
        // absent or 0, and a non-zero value is never overwritten.
        if (currentUserCreateTime != null && params.optLong("userCreateTime") == 0) {
            try {
                params.put("userCreateTime", toSeconds(currentUserCreateTime.getTime()));
            } catch (JSONException e) {
                // ignore error
            }
        }
    }
}
