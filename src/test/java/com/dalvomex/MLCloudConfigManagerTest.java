/*
 * Tests cloud config against a local RestServer. Test entries are inserted into _CloudConfig,
 * fetched through MLCloudConfigManager, and read back both from the callback's config and from the
 * current config. Observers are then registered for two keys. After only "theme" is changed on the
 * server and a refresh is requested, only the "theme" observer must hear of it, and the current
 * config must hold the new value. Observers are removed at the end.
 */
package com.dalvomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.rest.RestServer;
import testsupport.Await;
import testsupport.StandIn;

/** Cloud config: fetched and kept, read by key, observed keys told of their changes. */
@RunWith(RobolectricTestRunner.class)
public class MLCloudConfigManagerTest {
    private RestServer server;

    @Before
    public void setUp() {
        server = StandIn.start();
        DalvoMex.anonymousLoginEnabled = false;
        DalvoMex.initialize(RuntimeEnvironment.getApplication());
    }

    /**
     * Inserts one config entry with its default value and returns the stored record. Its objectId
     * is later used to update that entry.
     */
    private JSONObject entry(String name, Object value) throws Exception {
        return server.store().insert("_CloudConfig", new JSONObject().put("name", name).put("defaultValue", value));
    }

    /**
     * Collects every change delivered for a key. The lists are CopyOnWriteArrayList because
     * callbacks may add from another thread while the test reads them.
     */
    private static ValueChangedCallback into(List<MLCloudConfig> changes) {
        return new ValueChangedCallback() {
            @Override
            public void done(MLCloudConfig value) {
                changes.add(value);
            }
        };
    }

    @Test
    public void fetchedConfigIsReadAndObservedKeysHearOfChanges() throws Exception {
        JSONObject theme = entry("theme", "dark");
        entry("pageSize", 20);
        Result fetched = new Result();
        MLCloudConfigManager.getInBackground(fetched.config());
        assertEquals("dark", fetched.<MLCloudConfig>get().getString("theme", null));
        assertEquals(20, MLCloudConfig.getCurrentCloudConfig().getInt("pageSize", 0));

        List<MLCloudConfig> themeChanges = new CopyOnWriteArrayList<>();
        List<MLCloudConfig> sizeChanges = new CopyOnWriteArrayList<>();
        MLCloudConfigManager.observeKeyInBackground("theme", into(themeChanges));
        MLCloudConfigManager.observeKeyInBackground("pageSize", into(sizeChanges));
        // Only the server copy changes. Without the refresh below, neither the client nor the
        // observers would see the new value.
        server.store().update("_CloudConfig", theme.getString("objectId"), new JSONObject().put("defaultValue", "light"));
        MLCloudConfigManager.refreshKeysInBackground();
        Await.until(() -> !themeChanges.isEmpty());
        assertEquals("light", themeChanges.get(0).getString("theme", null));
        assertEquals("light", MLCloudConfig.getCurrentCloudConfig().getString("theme", null));
        // pageSize was not changed, so its observer must not be called even though it was
        // registered before the refresh.
        assertTrue(sizeChanges.isEmpty());
        // Clears the observers registered above, so their lists are not written after the test
        // ends.
        MLCloudConfigManager.removeAllObservers();
    }
}
