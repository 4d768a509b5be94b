/*
 * Signs up a user, clears the saved login, and checks that a wrong password fails both through the
 * API and on the login screen. It then signs in with the right password, clears the login again,
 * and signs in with a freshly sent SMS code. Finally it logs out from settings after confirming
 * the dialog.
 */
package com.ixdelin.mobile.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixdelin.mobile.module.account.activities.LoginActivity;
import com.ixdelin.mobile.module.account.activities.SettingsActivity;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.common.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.rest.RestServer;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void signsInWithPasswordAndWithCodeThenSignsOut() throws Exception {
        RestServer server = Accounts.start();
        String phone = Accounts.phone();
        Accounts.signUp(server, phone, "abc12345");
        UserManager users = UserManager.getInstance();
        // Clearing the saved login makes every later sign-in start from nobody signed in.
        users.clear(RuntimeEnvironment.getApplication());
        // A callback that handles only success lets a refusal pass.
        AccountApi.getInstance().login(phone, "abc99999", data -> fail());
        // The fixed wait gives the refused call time to return, so a wrongly accepted password
        // would call fail() inside this test.
        Await.settle(1000);

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        Accounts.type(login, R.id.login_phone, phone);
        Accounts.type(login, R.id.login_password, "abc99999");
        Accounts.click(login, R.id.login_submit);
        // String.valueOf turns a missing error into "null", so the wait keeps going until the
        // message is set.
        Await.until(() -> "Wrong password".equals(String.valueOf(Accounts.error(login, R.id.login_password))));
        Accounts.type(login, R.id.login_password, "abc12345");
        Accounts.click(login, R.id.login_submit);
        Await.until(login::isFinishing);
        assertTrue(users.isLogin(login));

        users.clear(login);
        LoginActivity byCode = Robolectric.setupActivity(LoginActivity.class);
        // The code from sign-up is kept so the wait below can tell when a new code has been
        // issued.
        String oldCode = server.smsCode(phone);
        // Switches the screen to code sign-in before the phone is typed.
        Accounts.click(byCode, R.id.login_mode);
        Accounts.type(byCode, R.id.login_phone, phone);
        Accounts.click(byCode, R.id.login_code_button);
        Await.until(() -> !oldCode.equals(server.smsCode(phone)));
        Accounts.type(byCode, R.id.login_code, server.smsCode(phone));
        Accounts.click(byCode, R.id.login_submit);
        Await.until(byCode::isFinishing);
        assertEquals(phone, users.getUserJson(byCode).optString("phone"));

        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        Accounts.click(settings, R.id.settings_log_out);
        Accounts.confirm();
        // Confirming the log-out finishes settings and clears the saved login.
        assertTrue(settings.isFinishing());
        assertFalse(users.isLogin(settings));
    }
}
