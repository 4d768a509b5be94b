/*
 * Exercises the order detail screen opened for one stored order: the two actions it offers for
 * each status, confirming receipt, a refused update, payment through the pay screen, and buying
 * again. open starts the screen for an order id and waits for its progress view to go away, so
 * later reads see the loaded order. The screen's outcome is read back through resultStatus from
 * the result intent it sets when finished. Orders and the signed-in user come from Shop, and its
 * store is also changed behind the screen's back to force a conflict.
 */
package com.ixdelin.mobile.module.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.activities.PayActivity;
import com.ixdelin.mobile.module.order.activities.OrderDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Await;
import testsupport.UnionPay;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    static OrderDetailActivity open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("intent_order_id_key", orderId);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // Loading counts as done once the progress view is GONE; reading the buttons earlier would
        // see the unloaded layout.
        Await.until(() -> activity.findViewById(R.id.order_detail_progress).getVisibility() == View.GONE);
        return activity;
    }

    static String text(OrderDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailOffersTheActionsOfItsStatus() throws Exception {
        Shop.signIn();
        // Each row holds a status followed by the expected labels of the first and second buttons.
        int[][] cases = {
                {1, R.string.morder_cancel_order, R.string.pay_button_title},
                {2, R.string.morder_cancel_order, R.string.morder_buy_again},
                {3, R.string.morder_delete_order, R.string.morder_received_confirm},
                {4, R.string.morder_review_order, R.string.morder_buy_again},
                {6, R.string.morder_delete_order, R.string.morder_buy_again}};
        for (int[] c : cases) {
            OrderDetailActivity activity = open(Shop.order(c[0]));
            assertEquals(activity.getString(c[1]), text(activity, R.id.order_detail_btn1));
            assertEquals(activity.getString(c[2]), text(activity, R.id.order_detail_btn2));
        }
    }

    static void click(OrderDetailActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static int resultStatus(OrderDetailActivity activity) {
        // finish is called first so the result intent is in place when it is read; 0 comes back if
        // the screen set no state extra.
        activity.finish();
        return shadowOf(activity).getResultIntent().getIntExtra("intent_order_state_key", 0);
    }

    @Test
    public void confirmingReceiptMovesTheOrderOnAndARefusalRollsBack() throws Exception {
        Shop.signIn();
        String shipped = Shop.order(3);
        OrderDetailActivity activity = open(shipped);
        click(activity, R.id.order_detail_btn2);
        // Confirming receipt of a status-3 order moves it to 4 in the store and turns the first
        // button into review.
        Await.until(() -> Shop.status(shipped) == 4
                && text(activity, R.id.order_detail_btn1).equals(activity.getString(R.string.morder_review_order)));

        String cancelled = Shop.order(3);
        OrderDetailActivity stale = open(cancelled);
        // The store moves the order to 6 after the screen loaded it at 3. The confirm request is
        // then refused: an error toast shows, the store keeps 6, and the screen still reports 3.
        Shop.server.store().update("Order", cancelled, new JSONObject().put("status", 6));
        click(stale, R.id.order_detail_btn2);
        Await.until(() -> stale.getString(R.string.toast_update_order_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, Shop.status(cancelled));
        assertEquals(3, resultStatus(stale));
    }

    @Test
    public void payingOnTheBillingStandInLeavesTheOrderUnpaid() throws Exception {
        Shop.signIn();
        String orderId = Shop.order(1);
        OrderDetailActivity activity = open(orderId);
        click(activity, R.id.order_detail_btn2);
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        // 2500 is Shop's total price for the order, two items at 1250 each.
        assertEquals(2500L, pay.getLongExtra("order_price", 0));

        // The phone-state permission is granted before the pay screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        ListView channels = (ListView) payActivity.findViewById(R.id.pay_list_view);
        // The last entry of the channel list is chosen, then pay is pressed.
        channels.performItemClick(null, channels.getCount() - 1, 0);
        payActivity.findViewById(R.id.pay_button).performClick();
        UnionPay.answer(payActivity);
        Await.until(payActivity::isFinishing);
        // The pay screen's own result code is handed back to the detail screen as the answer to
        // its request.
        shadowOf(activity).receiveResult(pay, shadowOf(payActivity).getResultCode(), null);

        // A payment that did not complete leaves the state label, the store and the reported state
        // at status 1.
        assertEquals(activity.getString(R.string.morder_activity_my_order_state_need_pay), text(activity, R.id.order_detail_state));
        assertEquals(1, Shop.status(orderId));
        assertEquals(1, resultStatus(activity));
    }

    @Test
    public void aPaidOrderIsNotOfferedForPaymentAgain() throws Exception {
        Shop.signIn();
        OrderDetailActivity activity = open(Shop.order(1));
        click(activity, R.id.order_detail_btn2);
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The pay screen's answer for a paid bill, which the billing stand-in never gives.
        shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, null);
        // With RESULT_OK the second button switches from pay to buy again without the order being
        // reloaded.
        assertEquals(activity.getString(R.string.morder_buy_again), text(activity, R.id.order_detail_btn2));
    }

    @Test
    public void buyingAgainPutsTheItemsInTheCartAndOpensIt() throws Exception {
        Shop.signIn();
        OrderDetailActivity activity = open(Shop.order(2));
        click(activity, R.id.order_detail_btn2);

        SharedPreferences cart = activity.getSharedPreferences("cart", Activity.MODE_PRIVATE);
        // The cart is kept as a JSON array under "products" in the "cart" preferences. Shop's item
        // has productId 7 and count 2, so the first entry must carry id "7" and count 2.
        JSONObject entry = new JSONArray(cart.getString("products", "[]")).getJSONObject(0);
        assertEquals("7", entry.getString("id"));
        assertEquals(2, entry.getInt("count"));
        Intent gotoCart = shadowOf(activity).getNextStartedActivity();
        // The cart opens through a custom action whose data URI is the app id used as the scheme,
        // followed by the cart module path.
        assertEquals("ixdelin.action.goto", gotoCart.getAction());
        assertEquals(activity.getString(R.string.app_id) + "://module.product.cart", gotoCart.getDataString());
    }
}
