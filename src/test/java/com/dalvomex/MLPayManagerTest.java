/*
 * Pays a bill through each payment channel against the server from StandIn.start(), then checks
 * what the server stored and reads it back as an order. param builds a request with a fresh bill
 * number. pay starts MLPayManager.doPayInBackground and answers the UnionPay screen when that
 * channel is used. It then checks that the payment failed with the expected exception type and
 * fetches the one _Bill row for that bill number. The billing side answers unpaid, so every bill
 * found here has status "unpaid".
 */
package com.dalvomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalvomex.exception.MLCancelException;
import com.dalvomex.exception.MLException;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import stubs.rest.RestServer;
import testsupport.StandIn;
import testsupport.UnionPay;

/** Paying a bill through each channel (the billing stand-ins answer unpaid) and querying orders. */
@RunWith(RobolectricTestRunner.class)
public class MLPayManagerTest {
    private RestServer server;
    private Activity activity;

    @Before
    public void setUp() {
        // Kept so pay can look up the bill rows in the server's store.
        server = StandIn.start();
        DalvoMex.anonymousLoginEnabled = false;
        DalvoMex.initialize(RuntimeEnvironment.getApplication());
        // A started Activity is needed because both doPayInBackground and UnionPay.answer take
        // one.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static MLPayParam param(MLPayParam.Channel channel) {
        MLPayParam param = new MLPayParam();
        param.setChannel(channel);
        // A random bill number, for example "B" followed by 32 hex digits once the dashes are
        // removed, so the single-row lookup in pay finds only this payment's bill.
        param.setBillNum("B" + UUID.randomUUID().toString().replace("-", ""));
        param.setSubject("Two rings");
        // The fee is stored as 1250 and read back by the order query as money "12.50", so it
        // counts hundredths.
        param.setTotalFee(1250);
        // The extras are stored on the bill as a JSON object; both pay and the order query check
        // that orderType "0" came through.
        param.setExtras(Collections.singletonMap("orderType", "0"));
        return param;
    }

    /** Pays and returns the bill that the server recorded. */
    private JSONObject pay(MLPayParam param, Class<? extends MLException> refusal) {
        Result paid = new Result();
        MLPayManager.doPayInBackground(activity, param, paid.paid());
        // Only the UnionPay channel needs its screen answered here; the other channels report back
        // to the callback without it.
        if (param.getChannel() == MLPayParam.Channel.UNION_APP) {
            UnionPay.answer(activity);
        }
        // The payment never completes, so the callback must report a failure of the given type;
        // the assertion message shows the actual failure.
        assertTrue(paid.failure().toString(), refusal.isInstance(paid.failure()));
        List<JSONObject> bills = server.store().find("_Bill",
                new JSONObject(Collections.singletonMap("billNum", param.getBillNum())));
        // The random bill number makes exactly one matching row the expected case.
        assertEquals(1, bills.size());
        assertEquals("unpaid", bills.get(0).optString("status"));
        assertEquals(1250, bills.get(0).optInt("totalFee"));
        assertEquals("0", bills.get(0).optJSONObject("extras").optString("orderType"));
        return bills.get(0);
    }

    @Test
    public void eachChannelMakesABillThatStaysUnpaid() {
        assertEquals("ali_app", pay(param(MLPayParam.Channel.ALIPAY_APP), MLCancelException.class).optString("channel"));
        // WeChat reports an MLPayException, while the other channels report a cancel.
        assertEquals("wx_app", pay(param(MLPayParam.Channel.WECHAT_APP), MLPayException.class).optString("channel"));
        assertEquals("unipay_app", pay(param(MLPayParam.Channel.UNION_APP), MLCancelException.class).optString("channel"));
        // AUTOMATIC is stored under the same channel code as ALIPAY_APP.
        assertEquals("ali_app", pay(param(MLPayParam.Channel.AUTOMATIC), MLCancelException.class).optString("channel"));
    }

    @Test
    public void queryOrdersFindsTheBillsOfABillNumber() {
        MLPayParam param = param(MLPayParam.Channel.ALIPAY_APP);
        JSONObject bill = pay(param, MLCancelException.class);

        Result found = new Result();
        MLPayManager.queryOrderInBackground(param.getBillNum(), found.ordersFound());
        List<MLOrder> orders = found.get();
        assertEquals(1, orders.size());
        assertEquals(bill.optString("objectId"), orders.get(0).getId());
        assertEquals("ali_app", orders.get(0).getChannel());
        assertEquals("unpaid", orders.get(0).getStatus());
        // 1250 hundredths becomes "12.50".
        assertEquals("12.50", orders.get(0).getMoney());
        assertEquals("0", orders.get(0).getExtras().get("orderType"));

        Result otherChannel = new Result();
        // The same bill number queried under another channel finds nothing, so the channel narrows
        // the query.
        MLPayManager.queryOrderInBackground(MLPayParam.Channel.UNION_APP, param.getBillNum(), otherChannel.ordersFound());
        assertEquals(MLException.OBJECT_NOT_FOUND, otherChannel.error());
    }
}
