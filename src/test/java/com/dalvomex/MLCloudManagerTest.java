/*
 * Tests cloud function calls against a local RestServer. The test registers two named handlers on
 * the server, calls each through MLCloudManager, and checks the result value in one case and the
 * error code in the other.
 */
package com.dalvomex;

import static org.junit.Assert.assertEquals;

import com.dalvomex.exception.MLException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import stubs.rest.RestError;
import stubs.rest.RestServer;
import testsupport.StandIn;

/** Cloud functions: the stand-in runs them by name on the parameters sent. */
@RunWith(RobolectricTestRunner.class)
public class MLCloudManagerTest {

    @Test
    public void functionResultComesBackAndRefusalAsError() {
        RestServer server = StandIn.start();
        DalvoMex.anonymousLoginEnabled = false;
        DalvoMex.initialize(RuntimeEnvironment.getApplication());
        // Reads price and count from the sent parameters and returns their product. For 250 and 3
        // that is 750, which the callback must return as an Integer.
        server.function("total", call -> new JSONObject().put("result",
                call.params().getInt("price") * call.params().getInt("count")));
        // Always throws, so every call to "refund" reaches the caller as an error carrying
        // OPERATION_FORBIDDEN.
        server.function("refund", call -> {
            throw new RestError(MLException.OPERATION_FORBIDDEN, "Refunds are closed.");
        });
        Map<String, Object> params = new HashMap<>();
        params.put("price", 250);
        params.put("count", 3);
        Result total = new Result();
        MLCloudManager.callFunctionInBackground("total", params, total.called());
        assertEquals(Integer.valueOf(750), total.get());

        Result refund = new Result();
        // Sent with null parameters. The handler ignores them, so only the error path is checked.
        MLCloudManager.callFunctionInBackground("refund", null, refund.called());
        assertEquals(MLException.OPERATION_FORBIDDEN, refund.error());
    }
}
