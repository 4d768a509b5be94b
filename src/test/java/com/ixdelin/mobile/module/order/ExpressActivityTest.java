/*
 * Covers shipment tracking in two ways. One is the native trace screen, which lists traces newest
 * first under a state header. The other is the web tracking page opened from an order's detail.
 * shipment() seeds two traces for a shipment number and returns the express server. Tests then
 * open the screens by company code and number and check what they show. The web test also fetches
 * the page's URL itself and calls the WebView client's request hook from a separate thread.
 */
package com.ixdelin.mobile.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdelin.mobile.module.order.activities.ExpressActivity;
import com.ixdelin.mobile.module.order.activities.ExpressWebActivity;
import com.ixdelin.mobile.module.order.activities.OrderDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

import stubs.express.ExpressServer;
import testsupport.Await;
import testsupport.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ExpressActivityTest {

    /** A shipment on the express-tracking stand-in, delivered after being picked up. */
    static ExpressServer shipment(String number) {
        ExpressServer express = StandIn.express();
        // Two traces for one number under company code sf, with states 0 and 3. The later trace is
        // expected first on screen.
        express.addTrace("sf", number, 0, "2026-01-02 08:00", "Picked up");
        express.addTrace("sf", number, 3, "2026-01-03 17:30", "Signed for by Ann");
        return express;
    }

    @Test
    public void shipmentTraceShowsNewestFirstWithItsState() throws Exception {
        shipment("SF100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpressActivity.class)
                .putExtra("type", "sf").putExtra("id", "SF100");
        ExpressActivity activity = Robolectric.buildActivity(ExpressActivity.class, intent).setup().get();
        // Loading is done once the progress bar is gone.
        Await.until(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);

        // The header shows the delivered-state string.
        assertEquals(activity.getString(R.string.activity_express_state_delived),
                ((TextView) activity.findViewById(R.id.express_status_info)).getText().toString());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.express_recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        // Creates and binds the holder for position 0 by hand, without laying out the list, to
        // read the newest row's text.
        RecyclerView.ViewHolder newest = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(newest, 0);
        assertEquals("Signed for by Ann", ((TextView) newest.itemView.findViewById(R.id.express_status)).getText().toString());
    }

    @Test
    public void orderDetailOpensTheTrackingPageOfItsShipment() throws Exception {
        ExpressServer express = shipment("SF200");
        Shop.signIn();
        String orderId = Shop.order(3);
        // Points the order at the same company code and number as the seeded shipment.
        Shop.server.store().update("Order", orderId, new JSONObject().put("expressCompanyCode", "sf").put("expressNum", "SF200"));
        OrderDetailActivity detail = OrderDetailActivityTest.open(orderId);
        ListView products = (ListView) detail.findViewById(R.id.order_detail_products);
        // The express entry sits in the last row of the products list.
        View footer = products.getAdapter().getView(products.getAdapter().getCount() - 1, null, products);
        footer.findViewById(R.id.order_express_layout).performClick();

        Intent web = shadowOf(detail).getNextStartedActivity();
        ExpressWebActivity activity = Robolectric.buildActivity(ExpressWebActivity.class, web).setup().get();
        String url = shadowOf((WebView) activity.findViewById(R.id.express_webview)).getLastLoadedUrl();
        // The page URL carries the company code as type and the shipment number as postid.
        assertEquals(express.baseUrl() + "/index_all.html?type=sf&postid=SF200", url);
        try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole page as one token, which must contain
            // the delivery trace.
            assertTrue(page.useDelimiter("\\A").next().contains("Signed for by Ann"));
        }
        // The WebView asks its client about each of the page's requests on a thread of its own.
        WebView view = (WebView) activity.findViewById(R.id.express_webview);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // An assertion error thrown on another thread would not fail the test, so any Throwable is
        // kept and checked after join. A null from shouldInterceptRequest means the client leaves
        // the request to the WebView.
        Thread loader = new Thread(() -> {
            try {
                assertNull(shadowOf(view).getWebViewClient().shouldInterceptRequest(view, url));
            } catch (Throwable e) {
                failure.set(e);
            }
        });
        loader.start();
        loader.join();
        assertNull(failure.get());
    }
}
