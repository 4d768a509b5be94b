package com.ixdelin.mobile.module.product;

import com.dalvomex.DalvoMex;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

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

    static JSONObject put(String className, String json) {
        try {
            return server.store().insert(className, new JSONObject(json));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
