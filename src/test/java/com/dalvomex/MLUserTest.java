/*
 * Covers user accounts against the server from StandIn.start(): sign-up, log-in by name, session
 * token, phone code or anonymously, log-out, password change and username checks. setUp clears the
 * in-memory current user, so each test starts from what is stored. Every UserCommands and
 * MobilePhoneApi call here is followed by notifyDone before its Result is read. Names are random
 * so repeated sign-ups never collide.
 */
package com.dalvomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dalvomex.exception.MLException;
import com.dalvomex.sdk.MobilePhoneApi;
import com.dalvomex.sdk.UserCommands;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import stubs.rest.RestServer;
import testsupport.StandIn;

/** Sign-up, log-in (by name, session token, phone, anonymously), log-out and password jobs. */
@RunWith(RobolectricTestRunner.class)
public class MLUserTest {
    private RestServer server;

    @Before
    public void setUp() {
        server = StandIn.start();
        DalvoMex.anonymousLoginEnabled = false;
        DalvoMex.initialize(RuntimeEnvironment.getApplication());
        // A later test clears this again mid-test to show that the current user is rebuilt from
        // stored state and not only kept in memory.
        TestUtils.clearCurrentUserFromMemory();
    }

    private static MLUser user(String name, String password) {
        MLUser user = new MLUser();
        user.setUserName(name);
        user.setPassword(password);
        return user;
    }

    /** Signs up a new user, who becomes the current user. */
    private static MLUser signUp(String name, String password) {
        MLUser user = user(name, password);
        Result signedUp = new Result();
        // On success the signed-up instance itself becomes the current user, as
        // signUpRefusesATakenUsername asserts with assertSame.
        UserCommands.signUp(user, signedUp.signedUp()).notifyDone();
        signedUp.get();
        return user;
    }

    private static Result logIn(String name, String password) {
        Result loggedIn = new Result();
        UserCommands.logIn(user(name, password), loggedIn.loggedIn()).notifyDone();
        return loggedIn;
    }

    private static String name() {
        return "u" + UUID.randomUUID();
    }

    @Test
    public void signUpRefusesATakenUsername() {
        String name = name();
        MLUser user = signUp(name, "secret");
        assertNotNull(user.getObjectId());
        assertNotNull(user.getSessionToken());
        assertSame(user, MLUser.getCurrentUser());

        Result again = new Result();
        UserCommands.signUp(user(name, "other"), again.signedUp()).notifyDone();
        // The same name with another password is refused with USERNAME_TAKEN.
        assertEquals(MLException.USERNAME_TAKEN, again.error());
    }

    @Test
    public void currentUserIsKeptUntilLogOutThenLogInWithNameAndPassword() {
        String name = name();
        MLUser signedUp = signUp(name, "secret");
        // After the in-memory copy is dropped, getCurrentUser returns an object with the same id
        // and session token, so the user was stored.
        TestUtils.clearCurrentUserFromMemory();
        MLUser current = MLUser.getCurrentUser();
        assertEquals(signedUp.getObjectId(), current.getObjectId());
        assertEquals(signedUp.getSessionToken(), current.getSessionToken());
        assertTrue(current.isAuthenticated());

        MLUser.logOut();
        assertNull(MLUser.getCurrentUser());
        // Logging out also clears the token on the instance that was current.
        assertNull(current.getSessionToken());

        MLUser user = logIn(name, "secret").get();
        assertEquals(signedUp.getObjectId(), user.getObjectId());
        assertEquals(name, user.getUserName());
        assertSame(user, MLUser.getCurrentUser());
        // A wrong password is refused with USERNAME_PASSWORD_MISMATCH.
        assertEquals(MLException.USERNAME_PASSWORD_MISMATCH, logIn(name, "wrong").error());
    }

    @Test
    public void userOnlyFieldsCannotBeSetAsOrdinaryFields() {
        // sessionToken cannot be set through put, which throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> user("u", "p").put("sessionToken", "forged"));
    }

    @Test
    public void logInWithSessionToken() {
        MLUser signedUp = signUp(name(), "secret");
        String token = signedUp.getSessionToken();
        // Logging out first means the current user checked below can only come from the token
        // log-in.
        MLUser.logOut();

        Result loggedIn = new Result();
        UserCommands.logInWithSession(token, loggedIn.loggedIn()).notifyDone();
        MLUser user = loggedIn.get();
        assertEquals(signedUp.getObjectId(), user.getObjectId());
        assertSame(user, MLUser.getCurrentUser());

        Result refused = new Result();
        UserCommands.logInWithSession("no-such-token", refused.loggedIn()).notifyDone();
        // An unknown token is refused with INVALID_SESSION_TOKEN.
        assertEquals(MLException.INVALID_SESSION_TOKEN, refused.error());
    }

    @Test
    public void anonymousLogInThenSignUpKeepsTheUser() {
        Result anonymous = new Result();
        MLAnonymousUtils.loginInBackground(anonymous.loggedIn());
        MLUser user = anonymous.get();
        assertTrue(MLAnonymousUtils.isLinked(user));
        assertSame(user, MLUser.getCurrentUser());

        String name = name();
        Result signedUp = new Result();
        // The sign-up uses a new MLUser object, yet the server row of the anonymous user's id
        // receives the username, so the anonymous account is upgraded in place.
        UserCommands.signUp(user(name, "secret"), signedUp.signedUp()).notifyDone();
        signedUp.get();
        assertEquals(name, server.store().get("_User", user.getObjectId()).optString("username"));
        assertEquals(user.getObjectId(), logIn(name, "secret").<MLUser>get().getObjectId());
    }

    @Test
    public void changePasswordAndCheckUsername() {
        String name = name();
        MLUser user = signUp(name, "old");
        user.setPassword("new");
        Result changed = new Result();
        UserCommands.changePassword(user, changed.passwordChanged()).notifyDone();
        changed.get();
        // After the change, the old password fails and the new one logs in.
        assertEquals(MLException.USERNAME_PASSWORD_MISMATCH, logIn(name, "old").error());
        logIn(name, "new").get();

        Result taken = new Result();
        UserCommands.validateUsername(name, taken.validated()).notifyDone();
        assertEquals(MLException.USERNAME_TAKEN, taken.error());
        Result free = new Result();
        UserCommands.validateUsername(name(), free.validated()).notifyDone();
        free.get();
    }

    @Test
    public void smsCodeLogsInByPhone() {
        // A test number: the prefix 1380000 followed by a random four-digit value from 1000 to
        // 9999.
        String phone = "1380000" + (1000 + (int) (Math.random() * 9000));
        Result sent = new Result();
        MobilePhoneApi.requestSmsCode(phone, sent.codeSent()).notifyDone();
        sent.get();

        Result refused = new Result();
        String code = server.smsCode(phone);
        // Picks a code that cannot equal the real one, so the refusal is certain.
        MobilePhoneApi.loginByMobilePhone(phone, code.equals("000000") ? "111111" : "000000", refused.loggedIn()).notifyDone();
        assertEquals(MLException.INVALID_SMS_CODE, refused.error());

        Result loggedIn = new Result();
        MobilePhoneApi.loginByMobilePhone(phone, code, loggedIn.loggedIn()).notifyDone();
        MLUser user = loggedIn.get();
        // The phone log-in sets the mobilePhone field and makes the user current.
        assertEquals(phone, user.getString("mobilePhone"));
        assertSame(user, MLUser.getCurrentUser());
    }
}
