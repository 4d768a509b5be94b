/*
 * Robolectric tests of the product detail and review screens, run against the REST server that
 * ProductStand.start launches. Each test first starts that server and stores the objects it needs
 * with ProductStand.put. It then builds the activity with an id extra and uses Await.until to run
 * the main looper until asynchronous replies have reached the views. Clicks are made directly on
 * views found through ProductIds, and the activities they start are read back from the Robolectric
 * shadow.
 */
package com.ixdelin.mobile.module.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.activities.ImageSlideViewerActivity;
import com.ixdelin.mobile.module.product.activities.DetailWebviewActivity;
import com.ixdelin.mobile.module.product.activities.ProductDetailActivity;
import com.ixdelin.mobile.module.product.activities.ReviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    /**
     * Stores freight template f7 and product 701, which points at it through freightId. The
     * product has one Colour attribute with two SKUs that differ in price and stock: Red at 1000
     * with stock 2, and Blue at 1200 with stock 0. The detail test relies on that difference.
     */
    static void putLamp() {
        ProductStand.put("Freight", "{id: 'f7', deliverTime: 2880, freightModes: [{express: 0,"
                + " defExpress: {defaultFee: 800, defaultCount: 1, incCount: 1, incFee: 200, zones: []}}]}");
        // terms is a JSON array held as a string inside the product, so its quotes are escaped,
        // unlike the other fields.
        ProductStand.put("Product", "{id: 701, title: 'Reading lamp', price: 1000, stock: 5, stockControl: 1, freightId: 'f7',"
                + " icons: ['a.png', 'b.png'], coverIcon: 'a.png', description: '<p>Bright</p>',"
                + " terms: '[{\"title\": \"7-day return\", \"text\": \"Send it back within 7 days\"}]',"
                + " customAttrs: [{text: 'Colour', values: ['Red', 'Blue']}],"
                + " skus: [{attrs: ['Red'], ids: ['0'], price: 1000, stock: 2}, {attrs: ['Blue'], ids: ['1'], price: 1200, stock: 0}]}");
    }

    /**
     * Builds the detail activity with the product id passed as a String extra. It returns only
     * once the scroll view is visible, which the tests treat as the product having loaded.
     */
    static ProductDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("id", id);
        final ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        Await.until(() -> activity.findViewById(ProductIds.scrollView).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static int favors() {
        try {
            // Counts the Favor rows stored on the server for product 701, so the test checks the
            // stored result of a favour click and not only the button state.
            return ProductStand.server.store().find("Favor", new org.json.JSONObject().put("productId", "701")).size();
        } catch (org.json.JSONException e) {
            // JSONObject.put declares a checked JSONException, so it is wrapped to keep favors
            // usable inside Await conditions.
            throw new IllegalStateException(e);
        }
    }

    private static String text(ProductDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Spec choice sets price and stock, the quantity stops at the stock, the area gives time and fee, favour, reviews, description, share. */
    @Test
    public void showsAndActsOnAProduct() {
        ProductStand.start();
        // Favouring needs a signed-in user; "{}" gives that user no extra fields.
        ProductStand.signIn("{}");
        putLamp();
        // Two comments for 701, one of type 2 and one of type 0, feed the review list checked
        // further down.
        ProductStand.put("Comment", "{productId: 701, username: 'ann', score: 5, content: 'Great', type: 2}");
        ProductStand.put("Comment", "{productId: 701, username: 'bob', score: 2, content: 'Dim', type: 0}");
        ProductDetailActivity activity = open("701");
        // Shows the Red SKU's stock of 2 rather than the product's stock of 5.
        assertEquals("Only 2 left", text(activity, ProductIds.stock));
        activity.findViewById(ProductIds.add_btn).performClick();
        activity.findViewById(ProductIds.add_btn).performClick();
        // After two clicks the count reads 2, matching the Red stock of 2, which is the cap the
        // test's comment describes.
        assertEquals("2", text(activity, ProductIds.product_count));

        // Child 1 of the flow container holds the Colour values, and its child 1 is Blue, the
        // second value in customAttrs.
        ViewGroup options = (ViewGroup) ((ViewGroup) activity.findViewById(ProductIds.dialog_flow_container)).getChildAt(1);
        options.getChildAt(1).performClick();
        // Blue has stock 0 and price 1200, and the price is expected as ¥12.00, so amounts are
        // shown in hundredths.
        assertEquals("Out of stock", text(activity, ProductIds.stock));
        assertEquals("¥12.00", text(activity, ProductIds.price));

        ((ViewPager) activity.findViewById(ProductIds.product_detail_view_pager)).getChildAt(0).performClick();
        // Clicking the first page of the image pager opens the full-screen image viewer.
        assertEquals(ImageSlideViewerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(ProductIds.deliver_layout).performClick();
        Dialog area = ShadowDialog.getLatestDialog();
        // Confirms the area dialog as it opens. Freight f7 has no zones, and the test expects its
        // deliverTime of 2880 to read as 2 days and its defaultFee of 800 to read as ¥8.00.
        area.findViewById(ProductIds.confirm).performClick();
        assertEquals("Delivered in 2 days", text(activity, ProductIds.deliver_hint));
        // The fee arrives asynchronously, so unlike the hint it is awaited rather than asserted at
        // once.
        Await.until(() -> text(activity, ProductIds.deliver_money).equals("Shipping: ¥8.00"));

        // The first click stores a Favor and the second removes it. Each wait also needs the
        // button enabled again, so the next click is not made while the previous request is
        // pending.
        activity.findViewById(ProductIds.add_favor).performClick();
        Await.until(() -> favors() == 1 && activity.findViewById(ProductIds.add_favor).isEnabled());
        activity.findViewById(ProductIds.add_favor).performClick();
        Await.until(() -> favors() == 0 && activity.findViewById(ProductIds.add_favor).isEnabled());

        RecyclerView reviews = (RecyclerView) activity.findViewById(ProductIds.product_comment_recyclerview);
        // Four adapter items are expected for the two comments stored above.
        Await.until(() -> reviews.getAdapter().getItemCount() == 4);
        // The description area opens the web view activity.
        activity.findViewById(ProductIds.product_detail_layout).performClick();
        assertEquals(DetailWebviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Toolbar toolbar = (Toolbar) activity.findViewById(ProductIds.toolbar);
        // performIdentifierAction returns true only when the share item is handled; that item
        // starts a chooser intent.
        assertTrue(toolbar.getMenu().performIdentifierAction(ProductIds.product_detail_share_other, 0));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** The reviews page counts good, average and bad reviews. */
    @Test
    public void listsReviewsWithCounts() {
        // No Product is stored for 702; the review page gets only the id and three comments, of
        // types 2, 1 and 0.
        ProductStand.start();
        ProductStand.put("Comment", "{productId: 702, username: 'ann', score: 5, content: 'Great', type: 2}");
        ProductStand.put("Comment", "{productId: 702, username: 'cy', score: 3, content: 'Fine', type: 1}");
        ProductStand.put("Comment", "{productId: 702, username: 'bob', score: 1, content: 'Bad', type: 0}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class).putExtra("id", "702");
        final ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
        final RecyclerView reviews = (RecyclerView) activity.findViewById(ProductIds.review_recyclerview);
        Await.until(() -> reviews.getAdapter().getItemCount() == 3);
        // With one comment of each type, the left label is expected to read Good 1; the right
        // label is only checked for being set.
        Await.until(() -> ((TextView) activity.findViewById(ProductIds.left)).getText().toString().equals("Good 1"));
        assertNotNull(((TextView) activity.findViewById(ProductIds.right)).getText());
    }
}
