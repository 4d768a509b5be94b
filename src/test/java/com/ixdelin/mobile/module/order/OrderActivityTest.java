/*
 * Drives the order list screen through its UI against orders seeded with Shop, checking paging,
 * tab filtering, the signed-out panel and the actions on an order card. The helpers run in a fixed
 * order within each test: Shop.signIn before any Shop.order, open to reach the screen through the
 * launcher, tab to bring a page forward, then rows, scrollStops or clickOnCard on that page's
 * list. Results that arrive over the network are polled with Await.until, while the backing store
 * is read directly through Shop.status.
 */
package com.ixdelin.mobile.module.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dalvomex.diamonds.app.MainActivity;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.order.activities.OrderActivity;
import com.ixdelin.mobile.module.order.models.Order;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    /** Opened from the launcher's module grid, where "My orders" is the fourth module. */
    static OrderActivity open() {
        // The click on the grid child at index 4 must start the next activity. Its recorded intent
        // is replayed, so the order screen gets the same extras the launcher put on it.
        MainActivity launcher = Robolectric.setupActivity(MainActivity.class);
        ((RecyclerView) launcher.findViewById(R.id.main_grid)).getChildAt(4).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
    }

    /** The list of the tab, shown first. */
    static ListView tab(OrderActivity activity, int orderType) {
        ((ViewPager) activity.findViewById(R.id.container)).setCurrentItem(orderType);
        // Idling the main looper lets the pager attach the selected page's fragment before the
        // fragment manager is searched.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment orders = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        for (Fragment page : orders.getChildFragmentManager().getFragments()) {
            // Pages are told apart by their "orderType" argument rather than by position, since
            // the pager's child fragment list may hold several pages.
            if (page.getArguments().getInt("orderType") == orderType) {
                return (ListView) page.getView().findViewById(R.id.my_order_list);
            }
        }
        throw new AssertionError("No tab " + orderType);
    }

    static int rows(ListView list) {
        // Footers are subtracted so a load-more footer does not count as an order row.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** The user scrolls to the end of the list and stops there. */
    static void scrollStops(ListView list) {
        // The list is measured and laid out at exactly 480x800 first; without a size canScrollList
        // has nothing to report and the loop would not scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        while (list.canScrollList(1)) {
            list.scrollListBy(200);
        }
        // scrollListBy does not report an idle scroll state, so the list's registered listener is
        // read from its private field and told directly that scrolling stopped. In the paging test
        // that call is what brings in the next page.
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void tabsListTheirOrdersTenAPage() throws Exception {
        Shop.signIn();
        // Seeds 12 status-1 orders and one each of statuses 2, 3, 4, 5 and 10. Two more status-2
        // orders are then hidden or moved to another user and must not appear.
        for (int i = 0; i < 12; i++) {
            Shop.order(1);
        }
        for (int status : new int[]{2, 3, 4, 5, 10}) {
            Shop.order(status);
        }
        Shop.server.store().update("Order", Shop.order(2), new JSONObject().put("hidden", true));
        Shop.server.store().update("Order", Shop.order(2), new JSONObject().put("userId", "someone else"));
        OrderActivity activity = open();

        ListView all = tab(activity, 0);
        // The first page of the "all" tab holds 10 rows and one more load gives 16: the 12 plus
        // statuses 2 to 5, without the status-10, hidden and foreign orders. A further stop adds
        // nothing and only shows the no-more toast.
        Await.until(() -> rows(all) == 10);
        scrollStops(all);
        Await.until(() -> rows(all) == 16);
        scrollStops(all);
        assertEquals(activity.getString(R.string.toast_no_more), ShadowToast.getTextOfLatestToast());

        // Index 0 is unused. Tab 1 shows a first page of ten of the twelve status-1 orders, tabs 2
        // and 3 one order each, and tab 4 two.
        int[] expected = {0, 10, 1, 1, 2};
        for (int orderType = 1; orderType < 5; orderType++) {
            ListView list = tab(activity, orderType);
            int count = expected[orderType];
            Await.until(() -> rows(list) == count);
        }
    }

    @Test
    public void signedOutTheSignInPanelShowsAndLeadsToSignIn() throws Exception {
        Shop.signIn();
        UserManager.getInstance().clear(RuntimeEnvironment.getApplication());
        OrderActivity activity = open();
        ListView all = tab(activity, 0);
        // The panel sits in the same page layout as the list, so it is looked up from the list's
        // parent.
        View panel = ((View) all.getParent()).findViewById(R.id.sign_in_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());

        panel.findViewById(R.id.do_sign_in).performClick();
        assertEquals("com.ixdelin.mobile.module.account.activities.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Clicks the button of the card of the order in the list. */
    static void clickOnCard(ListView list, int position, int button) {
        // A fresh row view is bound with a null convert view, which gives the button its click
        // handler, and is clicked directly; the row need not be on screen.
        list.getAdapter().getView(position, null, list).findViewById(button).performClick();
    }

    @Test
    public void cancellingAnOrderFromItsCard() throws Exception {
        Shop.signIn();
        String orderId = Shop.order(1);
        ListView all = tab(open(), 0);
        Await.until(() -> rows(all) == 1);
        clickOnCard(all, 0, R.id.order_btn_1);
        // Cancelling a status-1 order must set both the adapter's item and the stored order to
        // status 6.
        Await.until(() -> ((Order) all.getAdapter().getItem(0)).getOrderStatus() == 6);
        assertEquals(6, Shop.status(orderId));
    }

    @Test
    public void deletingAnOrderRemovesItsCard() throws Exception {
        Shop.signIn();
        String orderId = Shop.order(5);
        ListView all = tab(open(), 0);
        Await.until(() -> rows(all) == 1);
        clickOnCard(all, 0, R.id.order_btn_1);
        // Deleting a status-5 order removes its row and leaves the stored order at status 10.
        Await.until(() -> rows(all) == 0);
        assertEquals(10, Shop.status(orderId));
    }
}
