/*
 * Drives the account money screens under Robolectric against a local REST server from
 * Accounts.start(), then checks both the on-screen text and the records the server stored. Each
 * test starts its own server and signs up a user before opening any screen, and the screens work
 * on that signed-in user. Balances are stored as whole cents and shown with two decimals, so 12345
 * is displayed as "123.45". Screens that another screen starts for a result are built by hand from
 * the recorded intent, and their results are handed back with receiveResult.
 */
package com.ixdelin.mobile.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.activities.AddCardActivity;
import com.ixdelin.mobile.module.account.activities.BalanceInOutDetailActivity;
import com.ixdelin.mobile.module.account.activities.BalanceInOutListActivity;
import com.ixdelin.mobile.module.account.activities.FetchMoneyActivity;
import com.ixdelin.mobile.module.account.activities.FillMoneyActivity;
import com.ixdelin.mobile.module.account.activities.MyBalanceActivity;
import com.ixdelin.mobile.module.account.activities.MyCardActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.rest.RestServer;
import testsupport.Await;
import testsupport.UnionPay;

@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    /**
     * Reads the current text of the view with this id; the view must be a TextView or the cast
     * fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Signs up a user, then overwrites the "balance" field, in cents, on that user's "_User"
     * record, found by its objectId. The sign-up JSON is returned so that callers can read "id",
     * the key that linked records such as BalanceDetail use as userId.
     */
    private static JSONObject withBalance(RestServer server, long cents) throws Exception {
        JSONObject user = Accounts.signUp(server);
        server.store().update("_User", user.getString("objectId"), new JSONObject().put("balance", cents));
        return user;
    }

    @Test
    public void showsTheBalanceItsChangesAndOneChange() throws Exception {
        RestServer server = Accounts.start();
        // 12345 cents must later read "123.45" on the balance screen.
        JSONObject user = withBalance(server, 12345);
        long now = System.currentTimeMillis();
        // Twelve records of 250 cents each, with createTime falling by 1 ms per record so that
        // record 0 is the newest; only record 0 has useType "02".
        for (int i = 0; i < 12; i++) {
            server.store().insert("BalanceDetail", new JSONObject().put("userId", user.getString("id"))
                    .put("useType", i == 0 ? "02" : "01").put("useBalance", 250).put("createTime", now - i));
        }
        MyBalanceActivity balance = Robolectric.setupActivity(MyBalanceActivity.class);
        // The balance arrives asynchronously, so the test polls until the label matches.
        Await.until(() -> "123.45".equals(text(balance, R.id.balance_amount)));
        Accounts.click(balance, R.id.balance_detail);
        BalanceInOutListActivity list = Accounts.next(balance, BalanceInOutListActivity.class);
        ListView rows = list.findViewById(R.id.balance_list);
        // The list is expected to settle at 11 rows, although 12 records were inserted.
        Await.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 11);
        // Position 0 is the newest record, the single "02" one, so the detail shows 250 cents as
        // "-2.50" with the balance-out label.
        rows.performItemClick(null, 0, 0);
        BalanceInOutDetailActivity detail = Accounts.next(list, BalanceInOutDetailActivity.class);
        assertEquals("-2.50", text(detail, R.id.balance_detail_amount));
        assertEquals(detail.getString(R.string.activity_balance_detail_balance_out), text(detail, R.id.balance_detail_type));
    }

    /** Each channel (Alipay, WeChat, UnionPay) ends unpaid on its billing stand-in. */
    @Test
    public void topUpThroughEachChannelEndsUnpaid() throws Exception {
        RestServer server = Accounts.start();
        Accounts.signUp(server);
        // The permission is granted once, before the loop, so every channel runs with
        // READ_PHONE_STATE held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // i is both the round number and the list position of the channel picked, 0 to 2; each
        // round opens a fresh activity because the previous one has finished.
        for (int i = 0; i < 3; i++) {
            FillMoneyActivity fill = Robolectric.setupActivity(FillMoneyActivity.class);
            Accounts.type(fill, R.id.fill_money_edit, "12.5");
            ListView channels = fill.findViewById(R.id.pay_list_view);
            // Exactly three channels must be offered.
            assertEquals(3, channels.getCount());
            channels.performItemClick(null, i, 0);
            Accounts.click(fill, R.id.fill_money_confirm);
            // Only the channel at position 2 needs UnionPay.answer before the activity can finish.
            if (i == 2) {
                UnionPay.answer(fill);
            }
            Await.until(fill::isFinishing);
            // Every channel must end with the pay-fail toast and with a result code other than
            // RESULT_OK.
            assertEquals(fill.getString(R.string.maccount_activity_pay_fail), ShadowToast.getTextOfLatestToast());
            assertFalse(shadowOf(fill).getResultCode() == Activity.RESULT_OK);
        }
        // 0.29 is 0.28999... as a double; the bill still asks for 29 cents.
        FillMoneyActivity cents = Robolectric.setupActivity(FillMoneyActivity.class);
        Accounts.type(cents, R.id.fill_money_edit, "0.29");
        ((ListView) cents.findViewById(R.id.pay_list_view)).performItemClick(null, 0, 0);
        Accounts.click(cents, R.id.fill_money_confirm);
        Await.until(cents::isFinishing);
        // Exactly one bill with totalFee 29 must exist; if the amount were truncated to 28 cents,
        // this find would return nothing.
        assertEquals(1, server.store().find("_Bill", new JSONObject().put("totalFee", 29)).size());
    }

    @Test
    public void withdrawsWithinTheQuotaAndTheBalance() throws Exception {
        RestServer server = Accounts.start();
        // 10000 cents is shown as "100.00".
        JSONObject user = withBalance(server, 10000);
        MyBalanceActivity balance = Robolectric.setupActivity(MyBalanceActivity.class);
        Await.until(() -> "100.00".equals(text(balance, R.id.balance_amount)));
        Accounts.click(balance, R.id.balance_fetch);
        FetchMoneyActivity fetch = Accounts.next(balance, FetchMoneyActivity.class);
        // The withdrawal quota loads asynchronously; the test waits for it before typing any
        // amount.
        Await.until(() -> text(fetch, R.id.fetch_quota).length() > 0);
        Accounts.type(fetch, R.id.fetch_card, "6222020200001234567");
        Accounts.type(fetch, R.id.fetch_holder, "Jade");
        ((TextView) fetch.findViewById(R.id.fetch_bank)).setText("Bank of China");
        // "200" is more than the 100.00 balance, and "0.5" is refused as well. Both show the
        // post-error toast right after the click, with no wait, and the screen stays open.
        for (String refused : new String[]{"200", "0.5"}) {
            Accounts.type(fetch, R.id.fetch_amount, refused);
            Accounts.click(fetch, R.id.fetch_confirm);
            assertEquals(fetch.getString(R.string.activity_fetch_money_post_error), ShadowToast.getTextOfLatestToast());
        }
        // 60.00 fits both limits: 10000 − 6000 leaves the 4000 cents asserted below, and one "02"
        // BalanceDetail record is written for the user.
        Accounts.type(fetch, R.id.fetch_amount, "60");
        Accounts.click(fetch, R.id.fetch_confirm);
        Await.until(fetch::isFinishing);
        assertEquals(4000, Accounts.stored(server).optLong("balance"));
        assertEquals(1, server.store().find("BalanceDetail", new JSONObject().put("userId", user.getString("id")).put("useType", "02")).size());
    }

    /** Cards: a short number is refused, a card is added, deleted, added again and picked for a withdrawal. */
    @Test
    public void bankCardsAreAddedDeletedAndPicked() throws Exception {
        RestServer server = Accounts.start();
        JSONObject user = Accounts.signUp(server);
        // Query filter that matches this user's BankCard records by userId.
        JSONObject mine = new JSONObject().put("userId", user.getString("id"));
        FetchMoneyActivity fetch = Robolectric.setupActivity(FetchMoneyActivity.class);
        // Picking a card starts MyCardActivity for a result. Robolectric only records that intent,
        // so the test builds the activity from it.
        Accounts.click(fetch, R.id.fetch_pick_card);
        Intent pick = shadowOf(fetch).getNextStartedActivityForResult().intent;
        MyCardActivity cards = Robolectric.buildActivity(MyCardActivity.class, pick).setup().get();
        ListView list = cards.findViewById(R.id.my_card_list);
        // Round 0 adds a card and deletes it; round 1 adds it again and keeps it for the pick.
        for (int round = 0; round < 2; round++) {
            Accounts.click(cards, R.id.my_card_add);
            Intent add = shadowOf(cards).getNextStartedActivityForResult().intent;
            AddCardActivity card = Robolectric.buildActivity(AddCardActivity.class, add).setup().get();
            Accounts.type(card, R.id.add_card_bank, "Bank of China");
            Accounts.type(card, R.id.add_card_holder, "Jade");
            // The 4-digit number "6222" is refused with the card-number toast before the full
            // number is tried.
            Accounts.type(card, R.id.add_card_number, "6222");
            Accounts.click(card, R.id.add_card_submit);
            assertEquals(card.getString(R.string.activity_add_card_no_error), ShadowToast.getTextOfLatestToast());
            Accounts.type(card, R.id.add_card_number, "6222020200001234567");
            Accounts.click(card, R.id.add_card_submit);
            Await.until(card::isFinishing);
            // The result is passed back by hand so that MyCardActivity refreshes its list with the
            // new card.
            shadowOf(cards).receiveResult(add, Activity.RESULT_OK, shadowOf(card).getResultIntent());
            // One row after each add, because the card from round 0 was deleted before round 1.
            assertEquals(1, list.getAdapter().getCount());
            if (round == 0) {
                // A long press on row 0 followed by confirming the dialog deletes the card, both
                // from the list and from the server.
                list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
                Accounts.confirm();
                Await.until(() -> list.getAdapter().getCount() == 0);
                assertTrue(server.store().find("BankCard", mine).isEmpty());
            }
        }
        // Clicking the row finishes MyCardActivity with the card as its result; handing that
        // result to FetchMoneyActivity fills in the card number and the bank.
        list.performItemClick(null, 0, 0);
        assertTrue(cards.isFinishing());
        shadowOf(fetch).receiveResult(pick, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        assertEquals("6222020200001234567", text(fetch, R.id.fetch_card));
        assertEquals("Bank of China", text(fetch, R.id.fetch_bank));
    }
}
