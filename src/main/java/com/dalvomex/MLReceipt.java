/*
 * Base for store receipts: subclasses give the platform name and the receipt JSON, and toJson
 * wraps them as the platform plus a Base64 copy of the receipt text.
 */
package com.dalvomex;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MLReceipt {

    abstract JSONObject getReceiptJson();

    abstract String getPlatform();

    public static final String PLATFORM_AMAZON_STORE = "Amazon";
    public static final String PLATFORM_GOOGLE_PLAY = "GooglePlay";

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            MLLog.i("ML[MLReceipt]", getReceiptJson().toString());
            json.put("platform", getPlatform());
            // getBytes uses the platform default charset, and Base64.DEFAULT output contains line
            // breaks.
            json.put("receipt", Base64.encodeToString(getReceiptJson().toString().getBytes(), Base64.DEFAULT));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        return json;
    }
}
