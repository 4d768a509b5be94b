/*
 * Holds an Amazon purchase receipt as a user id and receipt id pair, and serializes it for the
 * MLReceipt base type. getReceiptJson writes both fields under userId and receiptId, and
 * getPlatform reports Amazon. The no-argument constructor leaves both fields null until the
 * setters fill them.
 */
package com.dalvomex;

import org.json.JSONException;
import org.json.JSONObject;

public class MLAmazonReceipt extends MLReceipt {
    private String userId;
    private String receiptId;

    public MLAmazonReceipt() {
    }

    public MLAmazonReceipt(String userId, String receiptId) {
        this.userId = userId;
        this.receiptId = receiptId;
    }

    @Override
    JSONObject getReceiptJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("receiptId", receiptId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return json;
    }

    @Override
    String getPlatform() {
        return "Amazon";
    }

    public String getReceiptId() {
        return receiptId;
    }

    public String getUserId() {
        return userId;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
