/*
 * Builds track events as maps holding distinct_id, time, type, the event name and a properties
 * map, and passes them as JSON to TrackEventQueue. The properties map holds device and app
 * details, except in logEventCustom, where it is the caller's map. After logging, enqueueEvent
 * decides when executeEvent calls DalvoMex.analytics.notifyStop(). With analytics and auto
 * tracking both on, it only sets isNeedExecuteEvent, which MLAnalytics checks when an activity is
 * destroyed. Otherwise executeEvent runs at once.
 */
package com.dalvomex;

import android.content.Context;

import com.dalvomex.utils.DeviceInfo;
import com.dalvomex.utils.Installation;
import com.dalvomex.utils.MLUtils;
import com.dalvomex.utils.Validator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 新的数据收集类
 */
public final class MLAnalytics2 {
    /**
     * Read once when the class loads, so DalvoMex must already hold an application context by the
     * first use of this class.
     */
    private static Context context = DalvoMex.getApplicationContext();
    /**
     * Set by enqueueEvent under auto tracking and cleared by executeEvent; MLAnalytics reads it in
     * onActivityDestroyed.
     */
    public static boolean isNeedExecuteEvent = false;

    private MLAnalytics2() {

    }

    /**
     * Returns null when analytics is disabled so that callers skip sending. userMap must not be
     * null, since its keys are iterated.
     */
    private static HashMap<String, Object> buildEventMap(String eventName, Map<String, Object> userMap) {
        Validator.assertNotNull(eventName, "EventId");
        if (isAnalyticsDisabled())
            return null;
        HashMap<String, Object> props = new HashMap();
        props.put("distinct_id", MLUtils.getUUID());
        props.put("time", System.currentTimeMillis());
        props.put("type", "track");
        props.put("event", eventName);
        HashMap<String, Object> _map = new HashMap();
        _map.put("_manufacturer", DeviceInfo.getDeviceManufacturer());
        _map.put("_model", DeviceInfo.getDeviceModel());
        _map.put("_carrier", DeviceInfo.getCarrier(context));
        _map.put("_network_type", DeviceInfo.getNetwork(context));
        _map.put("_lib_version", DalvoMex.version);
        _map.put("_os", "android");
        _map.put("_os_version", DeviceInfo.getOSVersion());
        _map.put("_app_version", DeviceInfo.getAppVersionName(context));
        // _wifi is true only when the network type string is exactly wifi.
        _map.put("_wifi", DeviceInfo.getNetwork(context).equals("wifi"));
        _map.put("_screen_width", DeviceInfo.getWidth(context));
        _map.put("_screen_height", DeviceInfo.getHeight(context));
        _map.put("_installation_id", Installation.id(context));
        // User values override the built-in properties only when not null
        for (String key : userMap.keySet()) {
            // Example: a null user value for _model keeps the device model, while a null value for
            // a new key such as level is stored as null.
            if (_map.containsKey(key)) {
                if (userMap.get(key) != null)
                    _map.put(key, userMap.get(key));
            } else {
                _map.put(key, userMap.get(key));
            }
        }
        props.put("properties", _map);
        return props;
    }

    private static void sendEvent(Map<String, Object> map) {
        TrackEventQueue.logCustomEvent(new JSONObject(map));
    }

    private static boolean isAnalyticsDisabled() {
        return !DalvoMex.options.analyticsEnable;
    }

    // With auto tracking the events are executed when an activity is destroyed
    public static void enqueueEvent() {
        if (DalvoMex.options.analyticsEnable && DalvoMex.options.autoTrackStrategy != DalvoMex.AUTO_TRACK_DISABLE) {
            isNeedExecuteEvent = true;
        } else {
            executeEvent();
        }
    }

    /**
     * Called directly by enqueueEvent or later from MLAnalytics's activity-destroyed callback;
     * resetting the flag stops a second flush for the same batch.
     */
    public static void executeEvent() {
        DalvoMex.analytics.notifyStop();
        isNeedExecuteEvent = false;
    }

    /**
     * Builds the same payload as buildEventMap but with no user properties, logs it and then hands
     * off to enqueueEvent.
     */
    public static void logEvent(String eventName) {
        Validator.assertNotNull(eventName, "EventId");
        if (isAnalyticsDisabled())
            return;
        HashMap<String, Object> props = new HashMap();
        props.put("distinct_id", MLUtils.getUUID());
        props.put("time", System.currentTimeMillis());
        props.put("type", "track");
        props.put("event", eventName);
        HashMap<String, Object> _map = new HashMap();
        _map.put("_manufacturer", DeviceInfo.getDeviceManufacturer());
        _map.put("_model", DeviceInfo.getDeviceModel());
        _map.put("_carrier", DeviceInfo.getCarrier(context));
        _map.put("_network_type", DeviceInfo.getNetwork(context));
        _map.put("_lib_version", DalvoMex.version);
        _map.put("_os", "android");
        _map.put("_os_version", DeviceInfo.getOSVersion());
        _map.put("_app_version", DeviceInfo.getAppVersionName(context));
        _map.put("_wifi", DeviceInfo.getNetwork(context).equals("wifi"));
        _map.put("_screen_width", DeviceInfo.getWidth(context));
        _map.put("_screen_height", DeviceInfo.getHeight(context));
        _map.put("_installation_id", Installation.id(context));
        props.put("properties", _map);
        TrackEventQueue.logCustomEvent(new JSONObject(props));
        enqueueEvent();
    }

    public static void logEvent(String eventName, Map<String, Object> userMap) {
        HashMap<String, Object> _map = buildEventMap(eventName, userMap);
        if (_map != null) {
            sendEvent(_map);
            enqueueEvent();
        }
    }

    /**
     * Unlike logEvent, the properties are exactly the caller's map, with no device or app fields
     * added.
     */
    public static void logEventCustom(String eventName, Map<String, Object> userMap) {
        Validator.assertNotNull(eventName, "EventId");
        if (isAnalyticsDisabled())
            return;
        HashMap<String, Object> props = new HashMap();
        props.put("distinct_id", MLUtils.getUUID());
        props.put("time", System.currentTimeMillis());
        props.put("type", "track");
        props.put("event", eventName);
        props.put("properties", userMap);
        TrackEventQueue.logCustomEvent(new JSONObject(props));
        enqueueEvent();
    }

    /**
     * A null or empty list returns before anything is logged or enqueued. Otherwise each map
     * becomes one event under the same name, and enqueueEvent runs once for the whole batch.
     */
    public static void logEvents(String eventName, List<Map<String, Object>> lists) {
        if (lists == null || lists.size() == 0)
            return;
        for (Map map : lists) {
            HashMap<String, Object> _map = buildEventMap(eventName, map);
            if (_map != null) {
                sendEvent(_map);
            }
        }
        enqueueEvent();

    }
}
