/*
 * Tests the registration screen against a local REST server: empty and weak input, a wrong SMS
 * code, apply mode, and shop-defined attributes. The fill helper produces a form with a phone, a
 * password and the code the server really sent, and each test then changes one thing before
 * submitting. Registration succeeds only when the activity finishes with RESULT_OK and UserManager
 * reports a login; a refused attempt leaves the user logged out.
 */
package com.ixdelin.mobile.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import com.dalvomex.utils.Md5;
import com.ixdelin.mobile.module.account.activities.RegisterActivity;
import com.ixdelin.mobile.module.account.activities.RequireInfoActivity;
import com.ixdelin.mobile.module.common.utils.UserManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

import stubs.rest.RestServer;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Opens a new RegisterActivity, requests a code for the phone, waits until the server has sent
     * one, then types the password and that code; submitting is left to the caller.
     */
    private static RegisterActivity fill(RestServer server, String phone, String password) {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        Accounts.type(activity, R.id.register_phone, phone);
        Accounts.click(activity, R.id.register_code_button);
        Await.until(() -> server.smsCode(phone) != null);
        Accounts.type(activity, R.id.register_password, password);
        Accounts.type(activity, R.id.register_code, server.smsCode(phone));
        return activity;
    }

    @Test
    public void registersAndSignsIn() {
        RestServer server = Accounts.start();
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        // Submitting an empty form flags the phone field at once with the empty-phone error.
        Accounts.click(activity, R.id.register_submit);
        assertEquals(activity.getString(R.string.fragment_login_tel_empty_error), Accounts.error(activity, R.id.register_phone));

        String phone = Accounts.phone();
        // The digits-only password "12345678" is refused with the password-safety error, while
        // "abc12345" passes below.
        activity = fill(server, phone, "12345678");
        Accounts.click(activity, R.id.register_submit);
        assertEquals(activity.getString(R.string.fragment_login_password_safe_error), Accounts.error(activity, R.id.register_password));

        Accounts.type(activity, R.id.register_password, "abc12345");
        Accounts.click(activity, R.id.register_submit);
        // activity is reassigned above, so the lambda needs this effectively final copy.
        RegisterActivity done = activity;
        Await.until(done::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(done).getResultCode());
        assertTrue(UserManager.getInstance().isLogin(activity));
        // The user is looked up on the server by phone; its stored password must be the Md5 of
        // "abc12345", and its id must match the locally saved user id.
        JSONObject user = server.store().find("_User", new JSONObject(Collections.singletonMap("phone", phone))).get(0);
        assertEquals(Md5.encode("abc12345"), user.optString("password"));
        assertEquals(UserManager.getInstance().getUserId(activity), user.optString("id"));
    }

    @Test
    public void aWrongCodeIsRefused() {
        RestServer server = Accounts.start();
        String phone = Accounts.phone();
        RegisterActivity activity = fill(server, phone, "abc12345");
        // Replaces the real code with one that is sure to differ: "111111" if the sent code is
        // "000000", otherwise "000000".
        Accounts.type(activity, R.id.register_code, "000000".equals(server.smsCode(phone)) ? "111111" : "000000");
        Accounts.click(activity, R.id.register_submit);
        // An effectively final copy for the lambda, as in the first test.
        RegisterActivity shown = activity;
        Await.until(() -> Accounts.error(shown, R.id.register_code) != null && Accounts.error(shown, R.id.register_code).length() > 0);
        assertEquals(activity.getString(R.string.fragment_login_verify_wrong), Accounts.error(activity, R.id.register_code));
        assertFalse(UserManager.getInstance().isLogin(activity));
    }

    /** A shop that audits new users (register_audit 1) gets an application; a second one is refused. */
    @Test
    public void appliesInApplyMode() throws Exception {
        RestServer server = Accounts.start();
        String phone = Accounts.phone();
        RegisterActivity activity = fill(server, phone, "abc12345");
        // The private applyMode field has no control on screen, so it is switched on by reflection
        // before submitting.
        Field applyMode = RegisterActivity.class.getDeclaredField("applyMode");
        applyMode.setAccessible(true);
        applyMode.setBoolean(activity, true);
        Accounts.click(activity, R.id.register_submit);
        // In apply mode a dialog appears, a RegisterApply record is stored for the phone, and
        // nobody is logged in.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(server.store().find("RegisterApply", new JSONObject().put("phone", phone)).get(0));
        assertFalse(UserManager.getInstance().isLogin(activity));

        // A second application for the same phone must be refused with the already-applied error
        // on the phone field.
        RegisterActivity again = fill(server, phone, "abc12345");
        applyMode.setBoolean(again, true);
        Accounts.click(again, R.id.register_submit);
        Await.until(() -> again.getString(R.string.fragment_login_user_already_apply).equals(String.valueOf(Accounts.error(again, R.id.register_phone))));
    }

    /** A required attribute must be given before RequireInfoActivity returns; the sign-up keeps it. */
    @Test
    public void registersWithTheShopsAttributes() throws Exception {
        RestServer server = Accounts.start();
        // A required attribute named "Size" with the options "S" and "M".
        JSONObject size = server.store().insert("CustomAttr", new JSONObject().put("name", "Size").put("type", 1)
                .put("options", new JSONArray().put("S").put("M")).put("required", true));
        RegisterActivity activity = fill(server, Accounts.phone(), "abc12345");
        Accounts.click(activity, R.id.register_custom_attr);
        // The attribute screen is started for a result and built from that intent; its rows load
        // asynchronously.
        Intent open = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        RequireInfoActivity attrs = Robolectric.buildActivity(RequireInfoActivity.class, open).setup().get();
        ViewGroup rows = attrs.findViewById(R.id.require_info_container);
        Await.until(() -> rows.getChildCount() > 0);
        // Submitting before "Size" has a value shows the must-fill toast, formatted with the
        // attribute name.
        Accounts.click(attrs, R.id.require_info_submit);
        assertEquals(String.format(attrs.getString(R.string.activity_register_custom_attr_must), "Size"), ShadowToast.getTextOfLatestToast());
        // Clicking the row opens a list dialog; position 1 picks "M".
        Accounts.attrRow(rows, "Size").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Accounts.click(attrs, R.id.require_info_submit);
        assertTrue(attrs.isFinishing());
        // Handing the result back lets the sign-up send the chosen value, which is stored under
        // the attribute's objectId as ["M"].
        Shadows.shadowOf(activity).receiveResult(open, Activity.RESULT_OK, Shadows.shadowOf(attrs).getResultIntent());
        Accounts.click(activity, R.id.register_submit);
        Await.until(activity::isFinishing);
        assertEquals("[\"M\"]", Accounts.stored(server).getJSONObject("customAttr").get(size.getString("objectId")).toString());
    }
}
