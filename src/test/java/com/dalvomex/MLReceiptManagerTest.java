/*
 * Verifies purchase receipts through MLReceiptManager and reads a subscription by token, against
 * the server from StandIn.start(). The server's payments record creates a purchase and returns its
 * token. Receipts are then built from that token and checked as accepted or refused. The Google
 * Play form is keyed by package name and the Amazon form by a user id.
 */
package com.dalvomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvomex.exception.MLException;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.rest.RestServer;
import testsupport.StandIn;

/** Verifying purchase receipts and reading a subscription on the server. */
@RunWith(RobolectricTestRunner.class)
public class MLReceiptManagerTest {
    private RestServer server;
    private String packageName;

    @Before
    public void setUp() {
        server = StandIn.start();
        DalvoMex.anonymousLoginEnabled = false;
        DalvoMex.initialize(RuntimeEnvironment.getApplication());
        packageName = RuntimeEnvironment.getApplication().getPackageName();
    }

    /**
     * Returns the Result without reading it, so each caller chooses between get for success and
     * error for refusal.
     */
    private static Result verify(String token, String productId) {
        MLGooglePlayReceipt receipt = new MLGooglePlayReceipt();
        receipt.setToken(token);
        receipt.setProductId(productId);
        receipt.setOrderId("GPA.1234-5678");
        receipt.setPurchaseTime(System.currentTimeMillis());
        Result verified = new Result();
        MLReceiptManager.verifyReceiptInBackground(receipt, verified.verified());
        return verified;
    }

    @Test
    public void aReceiptOfAPurchaseIsVerifiedAndAnotherRefused() {
        // The purchase is recorded for this app's package. A receipt with the matching product
        // verifies with a null result, and the same token with another product fails with
        // OTHER_CAUSE.
        String token = server.payments().purchase(packageName, "gold_ring");
        assertNull(verify(token, "gold_ring").get());
        assertEquals(MLException.OTHER_CAUSE, verify(token, "silver_ring").error());

        // The Amazon purchase is recorded under the same user id that the receipt carries.
        MLAmazonReceipt amazon = new MLAmazonReceipt("amzn1.user", server.payments().purchase("amzn1.user", "gold_ring"));
        Result verified = new Result();
        MLReceiptManager.verifyReceiptInBackground(amazon, verified.verified());
        assertNull(verified.get());
    }

    @Test
    public void getSubscriptionReadsTheSubscriptionOfAToken() {
        String token = server.payments().purchase(packageName, "vip_monthly");
        Result answered = new Result();
        MLReceiptManager.getSubscriptionInBackground(token, "vip_monthly", answered.answered());
        JSONObject subscription = answered.get();
        // The subscription read back must end after it starts and must renew automatically.
        assertTrue(subscription.optLong("expiryTimeMillis") > subscription.optLong("startTimeMillis"));
        assertTrue(subscription.optBoolean("autoRenewing"));
    }
}
