/*
 * Opens AccountActivity the way the shell opens a module, with nobody signed in, and checks that
 * the balance entry leads to LoginActivity. After a user signs up, it builds a second page from
 * the same intent. That page shows the phone as the name, its balance entry opens
 * MyBalanceActivity, and an OK result from settings closes it.
 */
package com.ixdelin.mobile.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.activities.AccountActivity;
import com.ixdelin.mobile.module.account.activities.LoginActivity;
import com.ixdelin.mobile.module.account.activities.MyBalanceActivity;
import com.ixdelin.mobile.module.account.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.rest.RestServer;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class AccountPageTest {

    /** Opened as the shell opens a module: features ask for sign-in first; signing out closes the page. */
    @Test
    public void opensFeaturesAfterSignInAndClosesAfterSignOut() throws Exception {
        RestServer server = Accounts.start();
        // The module, title and content extras match what the shell passes. The same intent is
        // reused for both pages.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class)
                .putExtra("module", "account").putExtra("title", "Me").putExtra("content", "");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, open).setup().get();
        // The page's views may appear only after loading, so the test waits for the balance entry
        // to exist before clicking it.
        Await.until(() -> account.findViewById(R.id.account_balance) != null);
        Accounts.click(account, R.id.account_balance);
        // With nobody signed in, the balance entry starts the login screen instead of the balance
        // screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());

        String phone = Accounts.signUp(server).getString("phone");
        // A new page is built because the first one was set up before the sign-up.
        AccountActivity signedIn = Robolectric.buildActivity(AccountActivity.class, open).setup().get();
        Await.until(() -> signedIn.findViewById(R.id.account_name) != null);
        assertEquals(phone, ((TextView) signedIn.findViewById(R.id.account_name)).getText().toString());
        Accounts.click(signedIn, R.id.account_balance);
        assertEquals(MyBalanceActivity.class.getName(), shadowOf(signedIn).getNextStartedActivity().getComponent().getClassName());

        Accounts.click(signedIn, R.id.account_settings);
        Intent settings = shadowOf(signedIn).getNextStartedActivityForResult().intent;
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // Handing back RESULT_OK as the settings result is enough to make the page finish.
        shadowOf(signedIn).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(signedIn.isFinishing());
    }
}
