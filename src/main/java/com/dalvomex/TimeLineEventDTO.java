/*
 * Builds timeline event JSON for login, signup, logout and session start. Each factory sets a
 * numeric type (signup 0, login 1, logout 2, sessionStart 3) and a name, then calls toJson. toJson
 * combines these with the current channel, user id, installation id, device and app details, and a
 * timestamp from currentTimeSeconds.
 */
package com.dalvomex;

import android.content.Context;

import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.sdk.TimestampSource;
import com.dalvomex.utils.DeviceInfo;
import com.dalvomex.utils.JSONBuilder;
import com.dalvomex.utils.MLUtils;
import com.dalvomex.utils.ManifestInfo;

import org.json.JSONObject;

public class TimeLineEventDTO extends TimestampSource {

    private int eventType;
    private String eventName;

    static JSONObject loginEvent() {
        TimeLineEventDTO dto = new TimeLineEventDTO();
        dto.eventType = 1;
        dto.eventName = "login";
        return dto.toJson();
    }

    static JSONObject signupEvent() {
        TimeLineEventDTO dto = new TimeLineEventDTO();
        dto.eventType = 0;
        dto.eventName = "signup";
        return dto.toJson();
    }

    static JSONObject logoutEvent() {
        TimeLineEventDTO dto = new TimeLineEventDTO();
        dto.eventType = 2;
        dto.eventName = "logout";
        return dto.toJson();
    }

    static JSONObject sessionStartEvent() {
        TimeLineEventDTO dto = new TimeLineEventDTO();
        dto.eventType = 3;
        dto.eventName = "sessionStart";
        return dto.toJson();
    }

    /**
     * The channel is checked before the user. A missing channel throws the channel-not-set-up
     * exception, while a channel with no current user object id returns null. Callers of the four
     * factories must therefore handle a null result.
     */
    JSONObject toJson() {
        String channel = MLInstallation.getCurrentChannel();
        if (channel == null)
            throw MLExceptionHandler.channelNotSetUp();

        Context context = DalvoMex.getApplicationContext();

        String userId = MLUser.getCurrentUserObjectId();
        if (userId == null) {
            return null;
        }
        String appUserId = MLInstallation.getCurrentInstallationId();

        // eventId, eventName and eventNickName all carry the same name string, such as "login",
        // while eventType carries its number. The installation id is added without the null check
        // that userId gets.
        JSONObject json = new JSONBuilder()
                .putAlways("uuid", MLUtils.getUUID())
                .putAlways("appId", DalvoMex.getAppId())
                .putAlways("userId", userId)
                .putAlways("appUserId", appUserId)
                .putAlways("deviceId", DeviceInfo.getDeviceId(context))
                .putAlways("channel", channel)
                .putAlways("appVersion", ManifestInfo.getAppVersion(context))
                .putAlways("os", DeviceInfo.getOSVersion())
                .putAlways("eventType", eventType)
                .putAlways("eventId", eventName)
                .putAlways("eventName", eventName)
                .putAlways("eventNickName", eventName)
                .putAlways("deviceModel", DeviceInfo.getDeviceModel())
                .putAlways("timestamp", currentTimeSeconds())
                .putAlways("national", DeviceInfo.getNational())
                .build();

        return json;
    }
}
