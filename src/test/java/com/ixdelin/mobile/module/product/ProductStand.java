package com.ixdelin.mobile.module.product;

import com.dalvomex.DalvoMex;
import com.dalvomex.MLHeaders;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import stubs.rest.RestServer;
import stubs.rest.Store;
import testsupport.StandIn;

/** The stand-in with the SDK set up, and a short way to put objects on it. */
final class ProductStand {
    static RestServer server;

    static Store start() {
        server = StandIn.start();
        DalvoMex.initialize(RuntimeEnvironment.getApplication());
        ToastUtils.init(RuntimeEnvironment.getApplication());
        return server.store();
    }

    /** Signs a new user up on the stand-in (with these extra fields) and keeps the reply as the app does. */
    static JSONObject signIn(String fields) {
        try {
            JSONObject user = new JSONObject(fields).put("username", "u" + System.nanoTime()).put("password", "secret1");
            Request.Builder request = new Request.Builder().url(server.restUrl() + "/users")
                    .post(RequestBody.create(MediaType.parse("application/json"), user.toString()));
            for (Map.Entry<String, String> header : MLHeaders.getDefaultHeaders().entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
            JSONObject reply = new JSONObject(new OkHttpClient().newCall(request.build()).execute().body().string());
            user.put("id", reply.getString("objectId")).put("objectId", reply.getString("objectId"))
                    .put("sessionToken", reply.getString("sessionToken")).put("userName", user.getString("username"));
            UserManager.getInstance().saveLoginInfo(RuntimeEnvironment.getApplication(), user.toString());
            return user;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject put(String className, String json) {
        try {
            return server.store().insert(className, new JSONObject(json));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
