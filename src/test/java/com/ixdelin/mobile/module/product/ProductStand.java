/*
 * Helpers over the REST server that StandIn starts. start() launches it and initialises the
 * DalvoMex SDK and ToastUtils, put() inserts an object of a class into its store, and signIn()
 * registers and logs in a new user through AccountApi. start must run first in each test, because
 * put, signIn and the tests' own lookups read the static server field it sets. call() makes the
 * account requests synchronous by running the main looper until a callback fires.
 */
package com.ixdelin.mobile.module.product;

import com.dalvomex.DalvoMex;
import com.dalvomex.utils.Md5;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import okhttp3.ResponseBody;
import stubs.rest.RestServer;
import stubs.rest.Store;
import testsupport.Await;
import testsupport.StandIn;

/** The stand-in with the SDK set up, and a short way to put objects on it. */
final class ProductStand {
    /**
     * Set by start and also read by the tests directly, for example to count Favor rows.
     */
    static RestServer server;
    /**
     * Counts sign-ins within the class loader, so that each one gets its own phone number.
     */
    private static int serial;

    static Store start() {
        server = StandIn.start();
        DalvoMex.initialize(RuntimeEnvironment.getApplication());
        ToastUtils.init(RuntimeEnvironment.getApplication());
        return server.store();
    }

    /**
     * Signs a new user up and in through the account module's calls, as the app does; the shop gives the
     * user these fields (points, tax rate) on the server between the two.
     */
    static JSONObject signIn(String fields) {
        try {
            // Eleven digits in all: serial 1 gives 13800000001, and serial 12 gives 13800000012.
            String phone = String.format("1380%07d", ++serial);
            String password = Md5.encode("secret12");
            call(callback -> AccountApi.getInstance().sendRegisterCode(phone, callback));
            // The code is read back from the server for this phone once sendRegisterCode has
            // completed.
            JSONObject params = new JSONObject().put("phone", phone).put("password", password).put("code", server.smsCode(phone));
            JSONObject user = new JSONObject(call(callback -> AccountApi.getInstance().register(1, params, callback)));
            // The extra fields are written to the new _User row before login, so the login reply
            // already carries them.
            server.store().update("_User", user.getString("objectId"), new JSONObject(fields));
            UserManager.getInstance().saveLoginInfo(RuntimeEnvironment.getApplication(),
                    call(callback -> AccountApi.getInstance().login(phone, password, callback)));
            return UserManager.getInstance().getUserJson(RuntimeEnvironment.getApplication());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs an account request and waits for its reply body. */
    private static String call(Consumer<ApiCallback<ResponseBody>> request) throws Exception {
        // Holds either the reply body or the failure; null means neither callback has run yet.
        AtomicReference<Object> result = new AtomicReference<>();
        request.accept(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                result.set(body);
            }

            @Override
            public void onFailure(Throwable throwable) {
                result.set(throwable);
            }
        });
        Await.until(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        // The body is read as a String; register's result is parsed as JSON, and login's is saved
        // as is.
        return ((ResponseBody) result.get()).string();
    }

    static JSONObject put(String className, String json) {
        try {
            // Returns the object as stored. A malformed JSON string or a store error is rethrown
            // unchecked.
            return server.store().insert(className, new JSONObject(json));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
