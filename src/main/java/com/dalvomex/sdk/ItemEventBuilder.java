/*
 * Each public builder first checks the item id, then calls build, which starts from baseRecord and
 * adds the fields common to item records, and finally adds its own field before turning the
 * JSONBuilder into a JSONObject. baseRecord is package-private, so other builders in the package
 * can start from it too. A missing channel throws only after the item-id check has passed.
 */
package com.dalvomex.sdk;

import android.text.TextUtils;

import com.dalvomex.DalvoMex;
import com.dalvomex.MLInstallation;
import com.dalvomex.MLUser;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.utils.JSONBuilder;
import com.dalvomex.utils.MLUtils;
import com.dalvomex.utils.ManifestInfo;

import org.json.JSONObject;

/**
 * Builds the game analytics records of items: bought with virtual currency, given as a reward,
 * used. Returns null, and nothing is logged, when there is no item id.
 */
public class ItemEventBuilder {

    public static JSONObject buildItemPurchase(String itemId, String category, int amount, long priceAmount,
                                               String sessionId, String missionId) {
        // TextUtils.isEmpty treats null and "" alike, and because this check runs first, an empty
        // id returns null without reaching the channel check that throws.
        if (TextUtils.isEmpty(itemId)) {
            return null;
        }
        // priceAmount is written even when 0, unlike source or category, which are dropped when
        // null.
        return build("purchase", itemId, category, amount, sessionId, missionId)
                .putAlways("priceAmount", priceAmount).build();
    }

    public static JSONObject buildItemSystemReward(String itemId, String category, int amount, String source,
                                                   String sessionId, String missionId) {
        if (TextUtils.isEmpty(itemId)) {
            return null;
        }
        return build("reward", itemId, category, amount, sessionId, missionId)
                .putIfNotNull("source", source).build();
    }

    public static JSONObject buildItemUse(String itemId, String category, int amount,
                                          String sessionId, String missionId) {
        if (TextUtils.isEmpty(itemId)) {
            return null;
        }
        return build("use", itemId, category, amount, sessionId, missionId).build();
    }

    private static JSONBuilder build(String type, String itemId, String category, int amount,
                                     String sessionId, String missionId) {
        // The type string ("purchase", "reward" or "use") tells the three records apart; amount is
        // always written, 0 included.
        return baseRecord(sessionId, missionId)
                .putAlways("type", type)
                .putAlways("itemId", itemId)
                .putIfNotNull("category", category)
                .putAlways("amount", amount);
    }

    /**
     * The fields every game record carries. Throws when no channel is set up.
     */
    static JSONBuilder baseRecord(String sessionId, String missionId) {
        String channel = MLInstallation.getCurrentChannel();
        // Callers of the public builders must expect this exception whenever the item id is
        // non-empty and no channel is set up.
        if (channel == null) {
            throw MLExceptionHandler.channelNotSetUp();
        }
        // sessionId is added through putAlways, while userId and mission go through putIfNotNull
        // and are dropped when null. The timestamp is integer division of milliseconds by 1000, so
        // 12345 ms becomes 12 seconds.
        return new JSONBuilder()
                .putAlways("uuid", MLUtils.getUUID())
                .putAlways("appId", DalvoMex.getAppId())
                .putAlways("channel", channel)
                .putAlways("appVersion", ManifestInfo.getAppVersion(DalvoMex.getApplicationContext()))
                .putAlways("installationId", MLInstallation.getCurrentInstallationId())
                .putIfNotNull("userId", MLUser.getCurrentUserObjectId())
                .putAlways("sessionId", sessionId)
                .putIfNotNull("mission", missionId)
                .putAlways("timestamp", System.currentTimeMillis() / 1000);
    }
}
