/*
 * Tests SDK start-up against a local RestServer from StandIn.start(). The first test clears local
 * data, initializes from the manifest's app id, and waits until an _Installation record for this
 * device is stored and the current installation is no longer transient. The second test
 * initializes with the manifest's app id but another key, and expects a save to fail with
 * OTHER_CAUSE.
 */
package com.dalvomex;

import static org.junit.Assert.assertEquals;

import com.dalvomex.exception.MLException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import stubs.rest.RestServer;
import testsupport.Await;
import testsupport.StandIn;

/** Initializing the SDK: app id and key from the manifest, the installation saved, signed requests. */
@RunWith(RobolectricTestRunner.class)
public class DalvoMexTest {

    /**
     * Queries the server's _Installation class by this device's current installation id. It
     * returns null until initialization has saved the record, and only the first match is
     * returned.
     */
    private static JSONObject storedInstallation(RestServer server) {
        JSONObject where = new JSONObject(Collections.singletonMap("installationId", MLInstallation.getCurrentInstallationId()));
        List<JSONObject> found = server.store().find("_Installation", where);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void initializeSavesTheInstallation() {
        RestServer server = StandIn.start();
        DalvoMex.anonymousLoginEnabled = false;
        // From a clean device: the app's own start (MainApplication) has initialized already.
        TestUtils.clearAllLocalData();
        DalvoMex.initialize(RuntimeEnvironment.getApplication());
        assertEquals("diamonds-app", DalvoMex.getAppId());
        assertEquals(server.restUrl(), DalvoMex.getRestApiUrl());

        // The installation is saved in the background. The test therefore waits for the server
        // record before reading its fields, and then waits separately for the local installation
        // to stop being transient.
        Await.until(() -> storedInstallation(server) != null);
        JSONObject installation = storedInstallation(server);
        assertEquals("android", installation.optString("deviceType"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), installation.optString("appIdentifier"));
        Await.until(() -> !MLInstallation.getCurrentInstallation().isTransient());
    }

    @Test
    public void requestsWithAnotherClientKeyAreRefused() {
        StandIn.start();
        DalvoMex.anonymousLoginEnabled = false;
        // The app id is correct but the key is not, so the save below has to report a failure
        // through its callback instead of storing the post.
        DalvoMex.initialize(RuntimeEnvironment.getApplication(), "diamonds-app", "wrong-key");
        MLObject post = MLObject.create("Post");
        Result saved = new Result();
        MLDataManager.saveInBackground(post, saved.saved());
        assertEquals(MLException.OTHER_CAUSE, saved.error());
    }
}
