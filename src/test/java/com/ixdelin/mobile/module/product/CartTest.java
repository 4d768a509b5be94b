/*
 * Checks the cart through the product detail and cart screens, with CartManager as the shared
 * record that both screens read and write. Each test starts ProductStand first. It then fills the
 * cart either through the detail screen or directly with entry, and reads the outcome back from
 * CartManager through cart. row asks the shadow list to populate its children before getChildAt,
 * so there are views to click and read.
 */
package com.ixdelin.mobile.module.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdelin.mobile.module.order.models.ProductData;
import com.ixdelin.mobile.module.order.utils.CartManager;
import com.ixdelin.mobile.module.product.activities.CartActivity;
import com.ixdelin.mobile.module.product.activities.OrderConfirmActivity;
import com.ixdelin.mobile.module.product.activities.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    private static List<ProductData> cart() {
        return CartManager.getInstance(RuntimeEnvironment.getApplication()).getProducts();
    }

    /** Add to cart up to the stock of the chosen spec; past it both add and buy now are refused; buy now opens the confirmation. */
    @Test
    public void addsToCartAndBuysNowWithinStock() {
        ProductStand.start();
        ProductDetailTest.putLamp();
        ProductDetailActivity activity = ProductDetailTest.open("701");
        // Raising the quantity once before adding puts 2 in the cart.
        activity.findViewById(ProductIds.add_btn).performClick();
        activity.findViewById(ProductIds.add_to_cart).performClick();
        assertEquals(2, cart().get(0).getCount());
        // With 2 already in the cart, a second add and then buy now are both refused with the
        // stock toast; nothing is started and the count stays 2.
        activity.findViewById(ProductIds.add_to_cart).performClick();
        activity.findViewById(ProductIds.order_btn).performClick();
        assertEquals("No more in stock", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, cart().get(0).getCount());
        // Once the entry is removed from the cart, buy now goes through and opens the confirmation
        // screen.
        CartManager.getInstance(activity).remove(cart().get(0));
        activity.findViewById(ProductIds.order_btn).performClick();
        assertEquals(OrderConfirmActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static ProductData entry(String id, int count, int stock) {
        ProductData data = new ProductData();
        data.setId(id);
        data.setTitle("Item " + id);
        data.setPrice(1000);
        data.setCount(count);
        data.setStock(stock);
        // Stock control is switched on so the stock limit applies; every entry is valid, checked
        // and priced 1000.
        data.setStockControl(1);
        data.setValid(true);
        data.setChecked(true);
        return data;
    }

    private static View row(ListView list, int position) {
        // Rows are populated again on every call, so they reflect the adapter after each change.
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    /** Stock tips, counts kept within the stock, unchecking out of the total, deleting the checked entries. */
    @Test
    public void checksCountsAndRemoves() {
        ProductStand.start();
        // 801 has stock 2 and 802 stock 30, one of each, so the two checked entries total 2 × 1000
        // = ¥20.00.
        CartManager.getInstance(RuntimeEnvironment.getApplication()).addProduct(entry("801", 1, 2));
        CartManager.getInstance(RuntimeEnvironment.getApplication()).addProduct(entry("802", 1, 30));
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(ProductIds.shop_list);
        // Row 1 shows 801's low-stock tip and row 0 is 802, the reverse of the order in which they
        // were added.
        assertEquals("Only 2 left", ((TextView) row(list, 1).findViewById(ProductIds.product_tip)).getText().toString());
        // A checked row's checkbox is drawn with the selected pay icon.
        assertEquals(ProductDrawables.ic_pay_selected, shadowOf(((CheckBox) row(list, 0).findViewById(ProductIds.checkbox)).getButtonDrawable()).getCreatedFromResId());
        assertEquals("¥20.00", ((TextView) activity.findViewById(ProductIds.total_pay)).getText().toString());
        // The first click raises 801 to its stock of 2; the second is refused with the toast.
        row(list, 1).findViewById(ProductIds.add_btn).performClick();
        row(list, 1).findViewById(ProductIds.add_btn).performClick();
        assertEquals("No more in stock", ShadowToast.getTextOfLatestToast());
        assertEquals(2, CartManager.getInstance(activity).getProduct("801", null).getCount());
        ((CheckBox) row(list, 0).findViewById(ProductIds.checkbox)).setChecked(false);
        // With 802 unchecked, the total covers 801 alone: 2 × 1000, again ¥20.00.
        assertEquals("¥20.00", ((TextView) activity.findViewById(ProductIds.total_pay)).getText().toString());
        // Delete asks for confirmation. After the positive button and an idle looper, only the
        // unchecked 802 is left.
        activity.findViewById(ProductIds.delete_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, cart().size());
        assertEquals("802", cart().get(0).getId());
    }

    /** The checked entry is deleted; the unchecked one, bound into its row, does not save it back; reopening shows one entry. */
    @Test
    public void aDeletedEntryStaysDeleted() {
        ProductStand.start();
        CartManager.getInstance(RuntimeEnvironment.getApplication()).addProduct(entry("801", 1, 2));
        CartManager.getInstance(RuntimeEnvironment.getApplication()).addProduct(entry("802", 1, 30));
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(ProductIds.shop_list);
        ((CheckBox) row(list, 1).findViewById(ProductIds.checkbox)).setChecked(false);
        activity.findViewById(ProductIds.delete_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Row 0 is bound again after the delete; finishing and reopening then reads the cart
        // afresh and must still find a single entry.
        row(list, 0);
        activity.finish();
        CartActivity reopened = Robolectric.buildActivity(CartActivity.class).setup().get();
        assertEquals(1, ((ListView) reopened.findViewById(ProductIds.shop_list)).getAdapter().getCount());
        assertEquals("801", cart().get(0).getId());
    }
}
