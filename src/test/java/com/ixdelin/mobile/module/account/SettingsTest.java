/*
 * Tests two settings actions against a local REST server: offering a newer app version, and
 * signing out of both the account and the MLParrot IM client. The IM client is pointed at
 * ImStandIn and logged in before the settings screen opens, so that signing out has a live client
 * to close.
 */
package com.ixdelin.mobile.module.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvomex.im.MLParrot;
import com.ixdelin.mobile.module.account.activities.SettingsActivity;
import com.ixdelin.mobile.module.common.utils.UserManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import stubs.rest.RestServer;
import testsupport.Await;
import testsupport.ImStandIn;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void offersANewerVersion() throws Exception {
        RestServer server = Accounts.start();
        // An AppUpdate record with versionCode 99 and an apk URL on the local server; the test
        // expects it to be offered as newer, through a dialog, with the update button still
        // enabled.
        server.store().insert("AppUpdate", new JSONObject().put("versionCode", 99).put("apkUrl", server.baseUrl() + "/app.apk"));
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        Accounts.click(settings, R.id.settings_update);
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(settings.findViewById(R.id.settings_update).isEnabled());
    }

    /** Signing out also signs the IM client out (LogOutHandler closes it). */
    @Test
    public void signsOutOfTheAccountAndIm() throws Exception {
        RestServer server = Accounts.start();
        String userId = Accounts.signUp(server).getString("id");
        // MLParrot's static serverUrl is replaced by reflection before any init, so that the
        // client connects to ImStandIn.url().
        Field url = MLParrot.class.getDeclaredField("serverUrl");
        url.setAccessible(true);
        url.set(null, ImStandIn.url());
        // The user id serves as both account arguments, and the client is logged in before
        // sign-out is tested.
        MLParrot.getInstance().initWithCustomAccount(ImStandIn.APP_ID, ImStandIn.APP_KEY, userId, userId);
        ImStandIn.login(MLParrot.getInstance(), userId);

        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        Accounts.click(settings, R.id.settings_log_out);
        Accounts.confirm();
        // The local login is cleared at once, but the IM client shuts down asynchronously, so only
        // isInited is awaited.
        assertFalse(UserManager.getInstance().isLogin(settings));
        Await.until(() -> !MLParrot.getInstance().isInited());
    }
}
