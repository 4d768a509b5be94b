/*
 * Exercises the points screens against a local REST server: daily check-in, the rules page, the
 * detail list, exchanging points for balance, and the member code views. Points are stored as
 * "integral" on the user's "_User" record and balance in cents, and each step asserts against that
 * stored record. Screens load from the server asynchronously, so every check polls with
 * Await.until.
 */
package com.ixdelin.mobile.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.activities.ExchangePointsActivity;
import com.ixdelin.mobile.module.account.activities.MyPointsActivity;
import com.ixdelin.mobile.module.account.activities.PointsDetailActivity;
import com.ixdelin.mobile.module.account.activities.VipActivity;
import com.ixdelin.mobile.module.account.api.AccountApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.ResponseBody;
import stubs.rest.RestServer;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    /** The server's points on opening, check in once a day, the rules, the details, and points exchanged for balance (1 point = 1 cent). */
    @Test
    public void checksInShowsRulesAndDetailsAndExchanges() throws Exception {
        RestServer server = Accounts.start();
        Accounts.signUp(server);
        // The user starts with 40 points, shown as "40 P".
        server.store().update("_User", Accounts.stored(server).getString("objectId"), new JSONObject().put("integral", 40));
        MyPointsActivity points = Robolectric.setupActivity(MyPointsActivity.class);
        TextView value = points.findViewById(R.id.points_value);
        Await.until(() -> "40 P".equals(value.getText().toString()));
        Button sign = points.findViewById(R.id.points_sign);
        Accounts.click(points, R.id.points_sign);
        // A check-in disables the button and relabels it as signed; the server goes from 40 to 50,
        // so one check-in adds 10.
        Await.until(() -> !sign.isEnabled());
        assertEquals(points.getString(R.string.activity_my_points_signed), sign.getText().toString());
        assertEquals(50, Accounts.stored(server).optLong("integral"));
        // A second check-in is sent straight through AccountApi; the server must reject it with a
        // message containing "signed".
        Accounts.Result<ResponseBody> again = new Accounts.Result<>();
        AccountApi.getInstance().signIn(again);
        Await.until(() -> again.done);
        assertTrue(again.error.getMessage().contains("signed"));

        // The click is retried inside the wait until the started rules intent carries text under
        // "intent_key_content".
        Await.until(() -> {
            Accounts.click(points, R.id.points_rule);
            Intent rules = shadowOf(points).getNextStartedActivity();
            return rules != null && rules.getStringExtra("intent_key_content") != null;
        });
        PointsDetailActivity detail = Robolectric.setupActivity(PointsDetailActivity.class);
        ListView list = detail.findViewById(R.id.points_detail_list);
        // The detail list is expected to reach exactly two rows.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        ExchangePointsActivity exchange = Robolectric.setupActivity(ExchangePointsActivity.class);
        Await.until(() -> exchange.findViewById(R.id.exchange_max).getVisibility() == View.VISIBLE);
        // 51 is more than the 50 points held, so the done view stays GONE.
        Accounts.type(exchange, R.id.exchange_points, "51");
        Accounts.click(exchange, R.id.exchange_submit);
        assertEquals(View.GONE, exchange.findViewById(R.id.exchange_done).getVisibility());
        // Exchanging 4 points leaves 50 − 4 = 46 points and adds 4 cents to the balance.
        Accounts.type(exchange, R.id.exchange_points, "4");
        Accounts.click(exchange, R.id.exchange_submit);
        Await.until(() -> exchange.findViewById(R.id.exchange_done).getVisibility() == View.VISIBLE);
        JSONObject user = Accounts.stored(server);
        assertEquals(46, user.optLong("integral"));
        assertEquals(4, user.optLong("balance"));
    }

    @Test
    public void showsTheMemberCodeAsQrAndBarCodeAndRefreshesIt() throws Exception {
        RestServer server = Accounts.start();
        Accounts.signUp(server);
        VipActivity vip = Robolectric.setupActivity(VipActivity.class);
        TextView code = vip.findViewById(R.id.vip_code);
        // Both the QR image and the bar code image must be drawn before the code text is read.
        Await.until(() -> ((ImageView) vip.findViewById(R.id.vip_qr_code)).getDrawable() != null
                && ((ImageView) vip.findViewById(R.id.vip_bar_code)).getDrawable() != null);
        String first = code.getText().toString();
        Accounts.click(vip, R.id.vip_refresh);
        // A refresh must replace the code text, the first code must not have been empty, and the
        // progress view must be hidden again afterwards.
        Await.until(() -> !first.equals(code.getText().toString()));
        assertNotEquals("", first);
        assertEquals(View.GONE, vip.findViewById(R.id.vip_progress).getVisibility());
    }
}
