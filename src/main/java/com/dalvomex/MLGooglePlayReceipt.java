package com.dalvomex;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Google Play purchase receipt, serialised field by field for the receipt upload.
 */
public class MLGooglePlayReceipt extends MLReceipt {

    private String orderId;
    private String packageName;
    private String productId;
    private int purchaseState;
    private long purchaseTime;
    private String token;

    public MLGooglePlayReceipt() {
        // Needs the DalvoMex application context to be available at construction time.
        // setPackageName can override the value.
        packageName = DalvoMex.getApplicationContext().getPackageName();
        purchaseState = 0;
    }

    /**
     * Return raw receipt json
     *
     * @return the receipt fields as JSON
     */
    @Override
    JSONObject getReceiptJson() {
        // Android's JSONObject drops a key whose value is null, so an unset orderId, token or
        // productId is left out of the JSON rather than sent as null.
        JSONObject recieptJson = new JSONObject();
        try {
            recieptJson.put("packageName", packageName);
            recieptJson.put("token", token);
            recieptJson.put("purchaseState", purchaseState);
            recieptJson.put("orderId", orderId);
            recieptJson.put("purchaseTime", purchaseTime);
            recieptJson.put("productId", productId);
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown unchecked to keep the method signature
            // free of it.
            throw new RuntimeException(e);
        }
        return recieptJson;
    }

    /**
     * Return platform
     *
     * @return the platform name
     */
    @Override
    String getPlatform() {
        // This platform string is what the receipt is tagged with.
        return "GooglePlay";
    }

    /**
     * Return orderId
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * Return app's packageName
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Return productId
     */
    public String getProductId() {
        return productId;
    }

    /**
     * Return product purchaseState (defaults to 0)
     */
    public int getPurchaseState() {
        return purchaseState;
    }

    /**
     * Return product purchaseTime
     */
    public long getPurchaseTime() {
        return purchaseTime;
    }

    /**
     * Return token
     */
    public String getToken() {
        return token;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
