/*
 * Walks through the three-screen phone change against a local REST server: confirm a code sent to
 * the old phone, enter a new phone number, then confirm a code sent to that new number. SMS codes
 * are read back from the server per phone number, and each step waits for the next activity to
 * start before it takes that activity. At the end the new number must be in both the local
 * UserManager copy and the server record.
 */
package com.ixdelin.mobile.module.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixdelin.mobile.module.account.activities.ChangePhoneActivity;
import com.ixdelin.mobile.module.account.activities.ChangePhoneCodeReceiveActivity;
import com.ixdelin.mobile.module.account.activities.NewPhoneActivity;
import com.ixdelin.mobile.module.common.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.rest.RestServer;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class PhoneTest {

    /**
     * Polls until the given activity has started another one, so that Accounts.next can pick it
     * up.
     */
    private static void started(Activity from) {
        Await.until(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
    }

    /** The old phone's code, then a free new phone bound with its own code. */
    @Test
    public void changesThePhoneByBindingTheNewOne() throws Exception {
        RestServer server = Accounts.start();
        String oldPhone = Accounts.phone();
        Accounts.signUp(server, oldPhone, "abc12345");
        // The code sent at sign-up is remembered so that the wait below detects a freshly sent
        // code and never reuses this one.
        String registerCode = server.smsCode(oldPhone);

        ChangePhoneActivity change = Robolectric.setupActivity(ChangePhoneActivity.class);
        Accounts.click(change, R.id.change_phone_next);
        ChangePhoneCodeReceiveActivity oldCode = Accounts.next(change, ChangePhoneCodeReceiveActivity.class);
        Await.until(() -> !registerCode.equals(server.smsCode(oldPhone)));
        Accounts.type(oldCode, R.id.change_phone_code, server.smsCode(oldPhone));
        Accounts.click(oldCode, R.id.change_phone_code_submit);
        started(oldCode);

        NewPhoneActivity newPhone = Accounts.next(oldCode, NewPhoneActivity.class);
        // Entering the old number as the new one is refused at once with the same-phone error.
        Accounts.type(newPhone, R.id.new_phone, oldPhone);
        Accounts.click(newPhone, R.id.new_phone_submit);
        assertEquals(newPhone.getString(R.string.activity_new_phone_no_same_error), Accounts.error(newPhone, R.id.new_phone));
        String phone = Accounts.phone();
        Accounts.type(newPhone, R.id.new_phone, phone);
        Accounts.click(newPhone, R.id.new_phone_submit);
        started(newPhone);

        ChangePhoneCodeReceiveActivity newCode = Accounts.next(newPhone, ChangePhoneCodeReceiveActivity.class);
        // The new number has no code until the screen sends one, so the test waits for it to be
        // non-null.
        Await.until(() -> server.smsCode(phone) != null);
        Accounts.type(newCode, R.id.change_phone_code, server.smsCode(phone));
        Accounts.click(newCode, R.id.change_phone_code_submit);
        Await.until(newCode::isFinishing);
        // The last code screen must finish with RESULT_OK.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(newCode).getResultCode());
        assertEquals(phone, UserManager.getInstance().getUserJson(newCode).optString("phone"));
        assertEquals(phone, Accounts.stored(server).optString("phone"));
    }
}
