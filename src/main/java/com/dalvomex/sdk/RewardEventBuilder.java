/*
 * Builds one chargeReward analytics record on ItemEventBuilder's base record for the given session
 * and mission, carrying the order, product, price and granted virtual currency.
 */
package com.dalvomex.sdk;

import org.json.JSONObject;

/**
 * Builds the game analytics record of virtual currency given for a charge.
 */
public class RewardEventBuilder {

    public static JSONObject buildChargeReward(String orderId, String productId, String title, String paySource,
                                               long priceAmount, String currency, long virtualCurrencyAmount,
                                               String sessionId, String missionId, String reward) {
        // orderId is stored as transactionId and currency as priceCurrency; title and reward are
        // put only when not null.
        return ItemEventBuilder.baseRecord(sessionId, missionId)
                .putAlways("type", "chargeReward")
                .putAlways("transactionId", orderId)
                .putAlways("productId", productId)
                .putIfNotNull("title", title)
                .putAlways("paySource", paySource)
                .putAlways("priceAmount", priceAmount)
                .putAlways("priceCurrency", currency)
                .putAlways("virtualCurrencyAmount", virtualCurrencyAmount)
                .putIfNotNull("reward", reward)
                .build();
    }
}
