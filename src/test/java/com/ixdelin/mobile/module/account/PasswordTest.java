/*
 * Tests the two password flows against a local REST server: a reset with an SMS code after the
 * password was forgotten, and a change that needs the old password. Each flow first makes a
 * mistake, checks that the error is shown on the right input field through Accounts.error, and
 * then completes the flow. Success is proven on the server, where the stored password must equal
 * Md5.encode of the new plain text.
 */
package com.ixdelin.mobile.module.account;

import static org.junit.Assert.assertEquals;

import com.dalvomex.utils.Md5;
import com.ixdelin.mobile.module.account.activities.ChangePwdActivity;
import com.ixdelin.mobile.module.account.activities.ForgetPasswordActivity;
import com.ixdelin.mobile.module.account.activities.ResetPasswordActivity;
import com.ixdelin.mobile.module.common.utils.UserManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubs.rest.RestServer;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Test
    public void forgottenPasswordIsResetWithTheCode() throws Exception {
        RestServer server = Accounts.start();
        String phone = Accounts.phone();
        // The user signs up with a known password and is then signed out locally, so the
        // forgot-password screen runs with nobody logged in.
        JSONObject user = Accounts.signUp(server, phone, "abc12345");
        UserManager.getInstance().clear(RuntimeEnvironment.getApplication());

        ForgetPasswordActivity forget = Robolectric.setupActivity(ForgetPasswordActivity.class);
        // A second Accounts.phone() number, which this test expects to belong to no user, is
        // refused with the user-unexist error.
        Accounts.type(forget, R.id.forget_phone, Accounts.phone());
        Accounts.click(forget, R.id.forget_submit);
        Await.until(() -> forget.getString(R.string.fragment_login_user_unexist).equals(String.valueOf(Accounts.error(forget, R.id.forget_phone))));
        Accounts.type(forget, R.id.forget_phone, phone);
        Accounts.click(forget, R.id.forget_submit);
        Await.until(() -> Shadows.shadowOf(forget).peekNextStartedActivity() != null);

        ResetPasswordActivity reset = Accounts.next(forget, ResetPasswordActivity.class);
        // Picks a code that is sure to differ from the one sent: "111111" if the real code is
        // "000000", otherwise "000000".
        Accounts.type(reset, R.id.reset_code, "000000".equals(server.smsCode(phone)) ? "111111" : "000000");
        Accounts.type(reset, R.id.reset_password, "xyz98765");
        Accounts.type(reset, R.id.reset_confirm, "xyz98765");
        Accounts.click(reset, R.id.reset_submit);
        Await.until(() -> reset.getString(R.string.fragment_login_verify_wrong).equals(String.valueOf(Accounts.error(reset, R.id.reset_code))));
        // Retyping the code the server actually sent lets the reset go through.
        Accounts.type(reset, R.id.reset_code, server.smsCode(phone));
        Accounts.click(reset, R.id.reset_submit);
        Await.until(reset::isFinishing);
        assertEquals(Md5.encode("xyz98765"), server.store().get("_User", user.getString("objectId")).optString("password"));
    }

    @Test
    public void passwordChangesOnlyWithTheOldOne() throws Exception {
        RestServer server = Accounts.start();
        Accounts.signUp(server);
        ChangePwdActivity change = Robolectric.setupActivity(ChangePwdActivity.class);
        // "abc99999" is not the old password; the test treats "abc12345" as the password that
        // signUp(server) sets, and only that one lets the change finish.
        Accounts.type(change, R.id.change_pwd_old, "abc99999");
        Accounts.type(change, R.id.change_pwd_new, "new12345");
        Accounts.type(change, R.id.change_pwd_confirm, "new12345");
        Accounts.click(change, R.id.change_pwd_submit);
        Await.until(() -> change.getString(R.string.fragment_login_password_mismatch).equals(String.valueOf(Accounts.error(change, R.id.change_pwd_old))));
        Accounts.type(change, R.id.change_pwd_old, "abc12345");
        Accounts.click(change, R.id.change_pwd_submit);
        Await.until(change::isFinishing);
        assertEquals(Md5.encode("new12345"), Accounts.stored(server).optString("password"));
    }
}
