/*
 * Walks orders from the confirmation screen through submission, payment, buying again, cancelling
 * and reviewing, all against data put on ProductStand. signedIn seeds a user with 500 points and
 * tax rate 6, an address, freight template f9 with two delivery modes, and products 901 and 902.
 * confirm puts the given entries in the cart and opens the confirmation screen with them.
 * Submitting creates one stored order per freight group, and later steps change those orders
 * directly in the store to move the screens between statuses. Asynchronous results are awaited
 * with Await.until and checked through the store's find and get.
 */
package com.ixdelin.mobile.module.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixdelin.mobile.module.order.models.ProductData;
import com.ixdelin.mobile.module.order.utils.CartManager;
import com.ixdelin.mobile.module.product.activities.CartActivity;
import com.ixdelin.mobile.module.product.activities.CommentActivity;
import com.ixdelin.mobile.module.product.activities.OrderConfirmActivity;
import com.ixdelin.mobile.module.product.activities.OrderDetailActivity;
import com.ixdelin.mobile.module.product.activities.OrderSubmittedActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    private static ProductData entry(String id, int count, long price, String freightId) {
        ProductData data = new ProductData();
        data.setId(id);
        data.setTitle("Item " + id);
        data.setPrice(price);
        data.setCount(count);
        data.setFreightId(freightId);
        // Every entry allows paying with points, at an exchange scale of 50.
        data.setIntegralExchangePermit(true);
        data.setIntegralExchangeScale(50);
        data.setValid(true);
        data.setChecked(true);
        return data;
    }

    private static OrderConfirmActivity confirm(ProductData... items) {
        ArrayList<ProductData> list = new ArrayList<>();
        for (ProductData item : items) {
            // The entries go into the cart as well as into the intent, so the test can check that
            // submission empties the cart.
            CartManager.getInstance(RuntimeEnvironment.getApplication()).addProduct(item);
            list.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class).putExtra("product_list", list);
        return Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
    }

    private static View row(ListView list, int position) {
        // Rows are populated again on every call, so they reflect the adapter after each change.
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    private static List<JSONObject> orders(String userId) throws Exception {
        // Orders are found by the user's "id" value, which they carry as userId.
        return ProductStand.server.store().find("Order", new JSONObject().put("userId", userId));
    }

    private static JSONObject signedIn() {
        ProductStand.start();
        JSONObject user = ProductStand.signIn("{integral: 500, taxRate: 6}");
        ProductStand.put("Address", "{userId: '" + user.optString("id") + "', name: 'Ann', tel: '" + user.optString("phone")
                + "', zoneCode: 110101, street: '1 Main St'}");
        ProductStand.put("Freight", "{id: 'f9', regionSupport: true, deliverTime: 60, freightModes: ["
                + "{express: 0, defExpress: {defaultFee: 600, defaultCount: 1, incCount: 1, incFee: 100, zones: ['110000']}},"
                + "{express: 1, defExpress: {defaultFee: 1500, defaultCount: 5, incCount: 1, incFee: 100, zones: ['110000']}}]}");
        ProductStand.put("Product", "{id: 901, title: 'Kettle', price: 2000, stock: 10, stockControl: 1, freightId: 'f9'}");
        ProductStand.put("Product", "{id: 902, title: 'Mug', price: 500, stock: 5, stockControl: 1}");
        return user;
    }

    /** Address, delivery mode and fee per freight group, tax, points, pay type and invoice; one order per group. */
    @Test
    public void confirmsAndSubmitsAnOrderPerFreightGroup() throws Exception {
        JSONObject user = signedIn();
        final OrderConfirmActivity activity = confirm(entry("901", 2, 2000, "f9"), entry("902", 1, 500, ""));
        // The address line fills once the seeded address has loaded.
        Await.until(() -> ((TextView) activity.findViewById(ProductIds.order_confirm_input_address)).getText().toString()
                .equals("Beijing-Dongcheng-1 Main St"));
        final ListView list = (ListView) activity.findViewById(ProductIds.order_confirm_product);
        // Row 0 is the f9 group with two kettles. Its first mode charges 600 for the first item
        // and 100 for each further one, so shipping is 600 + 100 = ¥7.00.
        Await.until(() -> ((TextView) row(list, 0).findViewById(ProductIds.product_detail_info)).getText().toString()
                .equals("2 items, total ¥9.40 (shipping ¥7.00)"));
        row(list, 0).findViewById(ProductIds.freight_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Await.until(() -> ((TextView) row(list, 0).findViewById(ProductIds.product_detail_info)).getText().toString()
                .equals("2 items, total ¥17.40 (shipping ¥15.00)"));
        // The mug has an empty freight id, so it forms its own group with free shipping.
        assertEquals("Free shipping", ((TextView) row(list, 1).findViewById(ProductIds.express_type)).getText().toString());
        // More digits than an int holds are capped like any amount above the group's points.
        ((EditText) row(list, 0).findViewById(ProductIds.integral_input)).setText("99999999999");
        // An amount of points above the group's allowance is refused with a toast.
        assertEquals(activity.getString(R.string.activity_order_confirm_toast_integral_exclude), ShadowToast.getTextOfLatestToast());
        ((EditText) row(list, 0).findViewById(ProductIds.integral_input)).setText("100");

        // The first entry of the pay type list is pay on delivery, which the stored order later
        // carries as payType 1.
        activity.findViewById(ProductIds.order_confirm_pay_type_area).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("Pay on delivery", ((TextView) activity.findViewById(ProductIds.order_confirm_pay_type)).getText().toString());
        activity.findViewById(ProductIds.order_confirm_receipt_rl).performClick();
        Dialog receipt = ShadowDialog.getLatestDialog();
        ListView options = (ListView) receipt.findViewById(ProductIds.receipt_list);
        // Confirm is pressed after choosing option 1, again after choosing option 0 with no
        // heading, and once more after a heading is typed; only the heading finally shown is
        // checked.
        row(options, 1).performClick();
        receipt.findViewById(ProductIds.receipt_confirm).performClick();
        row(options, 0).performClick();
        receipt.findViewById(ProductIds.receipt_confirm).performClick();
        ((EditText) receipt.findViewById(ProductIds.receipt_heading)).setText("ACME");
        receipt.findViewById(ProductIds.receipt_confirm).performClick();
        assertEquals("ACME", ((TextView) activity.findViewById(ProductIds.order_confirm_receipt)).getText().toString());

        activity.findViewById(ProductIds.order_confirm_btn).performClick();
        // peek waits without taking the intent; it is taken once, by getNextStartedActivity.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSubmittedActivity.class.getName(), next.getComponent().getClassName());
        // Two freight groups give two orders.
        assertEquals(2, ((ArrayList<?>) next.getSerializableExtra("order_list")).size());
        JSONObject kettle = ProductStand.server.store().find("Product", new JSONObject().put("id", 901)).get(0);
        // The kettle's stock drops from 10 to 8 for the two ordered.
        assertEquals(8, kettle.getInt("stock"));
        // 100 of the user's 500 points were spent, leaving 400.
        assertEquals(400, ProductStand.server.store().get("_User", user.getString("objectId")).getInt("integral"));
        for (JSONObject order : orders(user.getString("id"))) {
            // Only the f9 order has a freight fee, since the mug's group ships free.
            if (order.getInt("freightFee") > 0) {
                // Goods 2 × 2000 = 4000, 6% tax 240, the second mode's fee 1500, less 100 for the
                // 100 points entered.
                assertEquals(4000 + 240 + 1500 - 100, order.getLong("realPrice"));
                assertEquals("ACME", order.getString("invoiceHead"));
                assertEquals(1, order.getInt("payType"));
            }
        }
        assertEquals(0, CartManager.getInstance(activity).getProducts().size());
    }

    /** A guest gives a valid phone and the code sent to it (an invalid phone is refused), then sees the order placed. */
    @Test
    public void guestOrdersWithPhoneCode() throws Exception {
        signedIn();
        // Clearing the saved user makes the confirmation screen treat the buyer as a guest, with
        // phone and code fields to fill.
        com.ixdelin.mobile.module.common.utils.UserManager.getInstance().clear(RuntimeEnvironment.getApplication());
        final OrderConfirmActivity activity = confirm(entry("902", 1, 500, ""));
        EditText phone = (EditText) activity.findViewById(ProductIds.register_tel);
        phone.setText("12345");
        activity.findViewById(ProductIds.order_confirm_btn).performClick();
        assertEquals("Please enter a valid phone number", ShadowToast.getTextOfLatestToast());
        phone.setText("13912345678");
        activity.findViewById(ProductIds.register_verify_code_get).performClick();
        // The code is read back from what the server recorded as sent to that phone.
        Await.until(() -> ProductStand.server.smsCode("13912345678") != null);
        ((EditText) activity.findViewById(ProductIds.register_verify_code)).setText(ProductStand.server.smsCode("13912345678"));
        activity.findViewById(ProductIds.order_confirm_btn).performClick();
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The guest order is found by its phone, and exactly one must exist.
        List<JSONObject> placed = ProductStand.server.store().find("Order", new JSONObject().put("tel", "13912345678"));
        assertEquals(1, placed.size());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        // The confirm area becomes visible once the order has loaded.
        Await.until(() -> detail.findViewById(ProductIds.order_detail_confirm_area).getVisibility() == View.VISIBLE);
        assertEquals("Order no.: " + placed.get(0).getString("billNum"),
                ((TextView) detail.findViewById(ProductIds.order_detail_no)).getText().toString());
    }

    private static void idle() {
        // Runs the tasks still queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Submitted orders: pay ends unpaid, buy again fills the cart; the detail cancels; a shipped order is received and reviewed. */
    @Test
    public void paysBuysAgainCancelsAndReviews() throws Exception {
        JSONObject user = signedIn();
        OrderConfirmActivity confirm = confirm(entry("901", 1, 2000, "f9"), entry("902", 2, 500, ""));
        // Submit is pressed only once an address is shown.
        Await.until(() -> confirm.findViewById(ProductIds.order_confirm_input_address) != null
                && ((TextView) confirm.findViewById(ProductIds.order_confirm_input_address)).getText().length() > 0);
        confirm.findViewById(ProductIds.order_confirm_btn).performClick();
        Await.until(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        ActivityController<OrderSubmittedActivity> controller = Robolectric.buildActivity(OrderSubmittedActivity.class,
                shadowOf(confirm).getNextStartedActivity()).setup();
        final OrderSubmittedActivity submitted = controller.get();
        final TextView action = (TextView) submitted.findViewById(ProductIds.pay_button);
        Await.until(() -> action.getText().toString().equals("Pay"));
        action.performClick();
        Intent pay = shadowOf(submitted).getNextStartedActivityForResult().intent;
        assertEquals("com.ixdelin.mobile.module.common.activities.PayActivity", pay.getComponent().getClassName());
        // Cancelling on the pay screen leaves the first stored order at status 1.
        shadowOf(submitted).receiveResult(pay, Activity.RESULT_CANCELED, null);
        List<JSONObject> orders = orders(user.getString("id"));
        assertEquals(1, orders.get(0).getInt("status"));

        // The screen's first refresh may still be on its way; a late reply would show the old status again.
        Await.settle(1000);
        // Both orders are moved to 2 in the store; pausing and resuming makes the screen reload
        // and offer buy again.
        for (JSONObject order : orders) {
            ProductStand.server.store().update("Order", order.getString("objectId"), new JSONObject().put("status", 2));
        }
        controller.pause().resume();
        Await.until(() -> action.getText().toString().equals("Buy again"));
        action.performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(submitted).getNextStartedActivity().getComponent().getClassName());
        // Buy again opens the cart screen and refills the cart with both products.
        assertEquals(2, CartManager.getInstance(submitted).getProducts().size());

        String first = orders.get(0).getString("objectId");
        // The first order is set back to 1 so the detail screen offers cancel, and cancelling must
        // take it to 6.
        ProductStand.server.store().update("Order", first, new JSONObject().put("status", 1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("intent_order_id_key", first);
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        final TextView cancel = (TextView) detail.findViewById(ProductIds.order_detail_btn1);
        Await.until(() -> cancel.getVisibility() == View.VISIBLE && cancel.getText().toString().equals("Cancel order"));
        cancel.performClick();
        Await.until(() -> ProductStand.server.store().get("Order", first).optInt("status") == 6);

        String second = orders.get(1).getString("objectId");
        ProductStand.server.store().update("Order", second, new JSONObject().put("status", 3));
        // The same intent is reused, with its order id replaced by the second order's.
        intent.putExtra("intent_order_id_key", second);
        final OrderDetailActivity received = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        final TextView review = (TextView) received.findViewById(ProductIds.order_detail_btn2);
        // At status 3 the second button offers to confirm receipt. Confirming turns it into
        // review, and review opens the comment screen for a result.
        Await.until(() -> review.getText().toString().equals(received.getString(ProductResourceIds.morder_received_confirm)));
        review.performClick();
        Await.until(() -> review.getText().toString().equals("Review"));
        review.performClick();
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class,
                shadowOf(received).getNextStartedActivityForResult().intent).setup().get();
        ListView rows = (ListView) comment.findViewById(ProductIds.comment_list);
        shadowOf(rows).populateItems();
        // Each populated row gets a rating of 4 and its own text.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((RatingBar) rows.getChildAt(i).findViewById(ProductIds.item_comment_rate)).setRating(4);
            ((EditText) rows.getChildAt(i).findViewById(ProductIds.item_comment_edit)).setText("Good " + i);
        }
        comment.findViewById(ProductIds.comment_confirm).performClick();
        // Submitting the comments moves the order to 5 and stores one comment per row, each with
        // score 4 and the user's memId.
        Await.until(() -> ProductStand.server.store().get("Order", second).optInt("status") == 5);
        List<JSONObject> reviews = ProductStand.server.store().find("Comment", new JSONObject().put("userId", user.getString("id")));
        assertEquals(rows.getChildCount(), reviews.size());
        assertEquals(4, reviews.get(0).getInt("score"));
        assertEquals(user.getInt("memId"), reviews.get(0).getInt("memId"));
        // Idling at the end runs whatever the last steps left queued on the main looper.
        idle();
    }
}
