package com.dalvomex;

import org.json.JSONObject;

/**
 * Queues game records with the other analytics records (see AnalyticsEvent).
 */
class GameAnalyticsEvent {

    static void logGameVirtualCurrency(JSONObject record) {
        AnalyticsEvent.cacheRecord("virtualCurrencies", record);
    }

    static void logGameItem(JSONObject record) {
        AnalyticsEvent.cacheRecord("items", record);
    }

    static void logGameMission(JSONObject record) {
        AnalyticsEvent.cacheRecord("missions", record);
    }
}
