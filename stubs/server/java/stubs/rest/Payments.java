// Stand-in for the SDK's REST server, used by tests and the start command: bills and receipts.
// POST /2.0/maxpay/bill records a bill as unpaid (no money moves: the billing stand-ins answer
// unpaid) and replies with what the channel's payment app takes: "tn" (UnionPay), "orderInfo"
// (Alipay) or "prepayId" (WeChat); POST /2.0/maxpay/records finds bills. POST /2.0/IAP/Verify
// accepts a receipt only when its token (Amazon: receipt id) is one that purchase() issued for
// the same package and product (Amazon: user); POST /2.0/google/getSubscription answers for such
// a token of that subscription.
package stubs.rest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Payments {
    private static final List<String> CHANNELS = Arrays.asList("ali_app", "wx_app", "unipay_app");
    private static final long MONTH = 30L * 24 * 3600 * 1000;

    private final Store store;
    private final Map<String, JSONObject> purchases = new ConcurrentHashMap<>();

    Payments(Store store) {
        this.store = store;
    }

    /**
     * A purchase made in the app store (what a store does when it is paid): the token of a receipt
     * for this owner (package name; Amazon: user id) and product (or subscription).
     */
    public String purchase(String owner, String productId) {
        String token = UUID.randomUUID().toString();
        JSONObject purchase = Store.put(new JSONObject(), "owner", owner);
        Store.put(purchase, "productId", productId);
        purchases.put(token, Store.put(purchase, "purchaseTime", System.currentTimeMillis()));
        return token;
    }

    Object route(Call call) {
        switch (call.path) {
            case "maxpay/bill":
                return bill(call.params());
            case "maxpay/records":
                return records(call.params());
            case "IAP/Verify":
                return verify(call.params());
            case "google/getSubscription":
                JSONObject purchase = purchase(call.params().optString("token"), call.params().optString("packageName"),
                        call.params().optString("subscriptionId"));
                if (purchase == null) {
                    throw new RestError(404, 101, "No such subscription.");
                }
                JSONObject reply = Store.put(new JSONObject(), "startTimeMillis", purchase.optLong("purchaseTime"));
                Store.put(reply, "expiryTimeMillis", purchase.optLong("purchaseTime") + MONTH);
                return Store.put(reply, "autoRenewing", true);
            default:
                throw new RestError(404, 1, "No endpoint " + call.method + " /2.0/" + call.path);
        }
    }

    private JSONObject bill(JSONObject params) {
        String channel = params.optString("channel");
        int totalFee = params.optInt("totalFee");
        if (!CHANNELS.contains(channel) || params.optString("billNum").isEmpty() || totalFee <= 0) {
            return reply(1, "A bill needs a known channel, a billNum and a totalFee above 0.");
        }
        JSONObject bill = new JSONObject();
        for (String key : new String[]{"billNum", "channel", "totalFee", "subject", "extras"}) {
            Store.put(bill, key, params.opt(key));
        }
        long now = System.currentTimeMillis();
        Store.put(bill, "status", "unpaid");
        Store.put(bill, "currency", "CNY");
        Store.put(bill, "money", String.format("%d.%02d", totalFee / 100, totalFee % 100));
        Store.put(bill, "createdTime", now);
        Store.put(bill, "endTime", params.has("billTimeout") ? now + params.optLong("billTimeout") * 1000 : 0);
        String id = store.insert("_Bill", bill).optString("objectId");
        JSONObject reply = Store.put(reply(0, ""), "id", id);
        if ("unipay_app".equals(channel)) {
            return Store.put(reply, "tn", String.valueOf(now) + Math.abs(id.hashCode() % 1000000));
        } else if ("ali_app".equals(channel)) {
            return Store.put(reply, "orderInfo", "bill=" + id + "&billNum=" + params.optString("billNum")
                    + "&totalFee=" + totalFee + "&subject=" + params.optString("subject"));
        }
        return Store.put(reply, "prepayId", "wx" + id);
    }

    /** Bills by billNum, channel and status, created within startTime..endTime, newest first. */
    private JSONObject records(JSONObject params) {
        JSONObject where = new JSONObject();
        for (String key : new String[]{"billNum", "channel", "status"}) {
            if (!params.optString(key).isEmpty()) {
                Store.put(where, key, params.optString(key));
            }
        }
        JSONObject created = new JSONObject();
        if (params.optLong("startTime") > 0) {
            Store.put(created, "$gte", params.optLong("startTime"));
        }
        if (params.optLong("endTime") > 0) {
            Store.put(created, "$lte", params.optLong("endTime"));
        }
        if (created.length() > 0) {
            Store.put(where, "createdTime", created);
        }
        JSONObject query = Store.put(new JSONObject(), "where", where);
        Store.put(query, "order", "-createdTime");
        Store.put(query, "skip", params.optInt("skip"));
        Store.put(query, "limit", params.optInt("limit"));
        JSONArray bills = store.query("_Bill", query, false).optJSONArray("results");
        JSONArray results = new JSONArray();
        for (int i = 0; i < bills.length(); i++) {
            JSONObject order = Store.copy(bills.optJSONObject(i));
            Store.put(order, "id", order.remove("objectId"));
            order.remove("createdAt");
            order.remove("updatedAt");
            results.put(order);
        }
        return Store.put(reply(0, ""), "results", results);
    }

    /** {"platform": "GooglePlay" | "Amazon", "receipt": base64 of the receipt's JSON}. */
    private JSONObject verify(JSONObject params) {
        JSONObject receipt;
        try {
            receipt = new JSONObject(new String(Base64.getMimeDecoder().decode(params.optString("receipt")),
                    StandardCharsets.UTF_8));
        } catch (JSONException | IllegalArgumentException e) {
            throw new RestError(107, "Invalid receipt: " + e.getMessage());
        }
        boolean valid;
        if ("Amazon".equals(params.optString("platform"))) {
            valid = purchase(receipt.optString("receiptId"), receipt.optString("userId"), null) != null;
        } else {
            valid = receipt.optInt("purchaseState") == 0 && purchase(receipt.optString("token"),
                    receipt.optString("packageName"), receipt.optString("productId")) != null;
        }
        return Store.put(new JSONObject(), "success", valid);
    }

    /** The purchase that this token names, when it was made by this owner for this product (null: any). */
    private JSONObject purchase(String token, String owner, String productId) {
        JSONObject purchase = purchases.get(token);
        boolean same = purchase != null && purchase.optString("owner").equals(owner)
                && (productId == null || purchase.optString("productId").equals(productId));
        return same ? purchase : null;
    }

    private static JSONObject reply(int code, String err) {
        return Store.put(Store.put(new JSONObject(), "code", code), "err", err);
    }
}
