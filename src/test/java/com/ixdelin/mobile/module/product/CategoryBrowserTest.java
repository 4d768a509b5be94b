/*
 * Opens the category screen against product types and second categories put on ProductStand, and
 * follows the right-hand grid as types are chosen on the left. The grid fills asynchronously, so
 * its item count is polled with Await.until.
 */
package com.ixdelin.mobile.module.product;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.ixdelin.mobile.module.product.activities.TypeModuleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class CategoryBrowserTest {

    /** Types on the left; the first type's banner row and second categories on the right; a type without any shows one placeholder. */
    @Test
    public void browsesTypesBannersAndSecondCategories() {
        ProductStand.start();
        ProductStand.put("ProductType", "{id: 1, name: 'Phones', seq: -2, secondaryCount: 2}");
        ProductStand.put("ProductType", "{id: 2, name: 'Books', seq: -1, secondaryCount: 0}");
        ProductStand.put("SecondCategory", "{id: 11, parent: 1, name: 'Android', banner: true, bannerIcon: 'a.png', priorityBanner: 1}");
        ProductStand.put("SecondCategory", "{id: 12, parent: 1, name: 'iPhone'}");
        TypeModuleActivity activity = Robolectric.buildActivity(TypeModuleActivity.class).setup().get();
        final ListView types = (ListView) activity.findViewById(ProductIds.type_module_types_listview);
        final RecyclerView grid = (RecyclerView) activity.findViewById(ProductIds.type_module_types_recyclerview);
        // The first type, Phones, gives three grid items: its banner row and its two second
        // categories. Books comes next at position 1, with seq -1 against -2.
        Await.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        assertEquals("Books", ((com.ixdelin.mobile.module.product.models.ProductType) types.getAdapter().getItem(1)).getTitle());
        // Choosing Books, which has no second categories, leaves one item.
        types.performItemClick(null, 1, 1);
        Await.until(() -> grid.getAdapter().getItemCount() == 1);
    }
}
