package com.ixdelin.mobile.module.order;

import android.content.Context;

import com.dalvomex.MLHeaders;
import com.ixdelin.mobile.module.common.utils.UserManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubs.rest.RestServer;
import testsupport.StandIn;

/** The REST stand-in (started with the app), a new user signed in, and orders put on the stand-in for that user. */
final class Shop {
    static RestServer server;
    static JSONObject user;

    private Shop() {
    }

    /** The app's user ids are numbers (the comment's memId is parsed from one). */
    private static int lastId;

    static void signIn() throws Exception {
        server = StandIn.start();
        Context context = RuntimeEnvironment.getApplication();
        String id = String.valueOf(++lastId);
        Request request = new Request.Builder().url(server.restUrl() + "/users")
                .headers(Headers.of(MLHeaders.getHeaders(false)))
                .post(RequestBody.create(MediaType.parse("application/json"), new JSONObject()
                        .put("username", UUID.randomUUID().toString()).put("password", "secret").put("id", id).toString()))
                .build();
        user = new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
        user.put("id", id);
        UserManager.getInstance().saveUserJson(context, user);
    }

    /** An order of the signed-in user with one item (2 rings at 12.50) in this status. */
    static String order(int status) throws Exception {
        JSONObject item = new JSONObject().put("productId", 7).put("count", 2).put("price", 1250)
                .put("title", "Ring").put("categories", "rings");
        JSONObject order = new JSONObject().put("userId", user.getString("id")).put("hidden", false)
                .put("status", status).put("billNum", "B" + System.nanoTime()).put("totalPrice", 2500)
                .put("realPrice", 2500).put("payType", 4).put("items", new JSONArray().put(item))
                .put("name", "Ann").put("tel", "13800000000").put("street", "1 Main St");
        return server.store().insert("Order", order).getString("objectId");
    }

    static int status(String orderId) {
        return server.store().get("Order", orderId).optInt("status");
    }
}
