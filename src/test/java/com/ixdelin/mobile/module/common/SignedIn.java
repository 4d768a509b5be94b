/*
 * Starts the test REST server, signs up a user by POSTing to "/users" with the SDK's headers, and
 * saves the returned JSON through UserManager as the app's signed-in user. The server and user are
 * kept in static fields for the tests in this package. Each call signs up a different user, so
 * rows seeded by one test do not appear in another.
 */
package com.ixdelin.mobile.module.common;

import android.content.Context;

import com.dalvomex.MLHeaders;
import com.ixdelin.mobile.module.common.utils.UserManager;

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

/** The REST stand-in and a new user signed up on the stand-in and kept by UserManager. */
final class SignedIn {
    static RestServer server;
    static JSONObject user;

    private SignedIn() {
    }

    static void start() throws Exception {
        server = StandIn.start();
        Context context = RuntimeEnvironment.getApplication();
        // A random UUID username keeps repeated sign-ups on the same server from clashing.
        String name = UUID.randomUUID().toString();
        Request request = new Request.Builder().url(server.restUrl() + "/users")
                .headers(Headers.of(MLHeaders.getHeaders(false)))
                .post(RequestBody.create(MediaType.parse("application/json"),
                        new JSONObject().put("username", name).put("password", "secret").toString()))
                .build();
        // The call blocks the test thread until the server answers, so the user is stored before
        // start() returns.
        user = new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
        // Tests and the app read the user's id from "id", so the server's "objectId" is copied
        // there.
        user.put("id", user.getString("objectId"));
        UserManager.getInstance().saveUserJson(context, user);
    }
}
