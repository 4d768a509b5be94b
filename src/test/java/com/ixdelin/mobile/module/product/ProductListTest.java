/*
 * Robolectric tests of the category and product list screens: the all-types list, a type's second
 * categories with their products, and a paged product list with its grid switch. Each test stores
 * rows on the REST server through ProductStand, builds the activity and waits with Await.until for
 * the adapter count. It then lays the RecyclerView out with list(), so that child views exist to
 * click.
 */
package com.ixdelin.mobile.module.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdelin.mobile.module.product.activities.ProductAllTypeActivity;
import com.ixdelin.mobile.module.product.activities.ProductDetailActivity;
import com.ixdelin.mobile.module.product.activities.ProductsActivity;
import com.ixdelin.mobile.module.product.activities.SecondCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    /**
     * Measures and lays the list out at a fixed 480 by 800 pixels. A RecyclerView has no child
     * views until it is laid out, so without this getChildAt would return null.
     */
    private static RecyclerView list(android.app.Activity activity, int id) {
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(id);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        return recyclerView;
    }

    /** All types but the all-category entry; a type with second categories opens them. */
    @Test
    public void allTypesOpenSecondCategories() {
        ProductStand.start();
        ProductStand.put("ProductType", "{id: 21, name: 'Shoes', seq: 1, secondaryCount: 1}");
        ProductStand.put("ProductType", "{id: 22, name: 'All', seq: 2, allCategory: true}");
        ProductAllTypeActivity activity = Robolectric.buildActivity(ProductAllTypeActivity.class).setup().get();
        final RecyclerView types = list(activity, ProductIds.recycler_view);
        // Two types are stored but only one item is expected, because the allCategory entry is
        // left out.
        Await.until(() -> types.getAdapter().getItemCount() == 1);
        // Laid out again after the data has arrived, so that the row for the loaded type exists as
        // child 0.
        list(activity, ProductIds.recycler_view).getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondCategoryActivity.class.getName(), next.getComponent().getClassName());
        // The type id is passed on as an int extra, while the product id below is passed as a
        // String.
        assertEquals(21, next.getIntExtra("id", 0));
    }

    /** A type's second categories, each a header followed by its products; a product opens its detail. */
    @Test
    public void secondCategoriesWithTheirProducts() {
        ProductStand.start();
        // Both categories have parent 30, the id given to the activity below.
        ProductStand.put("SecondCategory", "{id: 31, parent: 30, name: 'Boots', seq: 1}");
        ProductStand.put("SecondCategory", "{id: 32, parent: 30, name: 'Sandals', seq: 2}");
        ProductStand.put("Product", "{id: 301, title: 'Hiker', category: 31, price: 5000}");
        ProductStand.put("Product", "{id: 302, title: 'Beach', category: 32, price: 1500}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondCategoryActivity.class).putExtra("id", 30).putExtra("title", "Shoes");
        SecondCategoryActivity activity = Robolectric.buildActivity(SecondCategoryActivity.class, intent).setup().get();
        final RecyclerView rows = (RecyclerView) activity.findViewById(ProductIds.recycler_view);
        // Two categories with one product each give four rows (header, product, header, product),
        // so child 1 is Hiker, id 301.
        Await.until(() -> rows.getAdapter().getItemCount() == 4);
        list(activity, ProductIds.recycler_view).getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("id"));
    }

    /** A category's products by pages of 10, the next page on scrolling to the end; the grid switch. */
    @Test
    public void productsPageAndSwitchToGrid() {
        ProductStand.start();
        // Twelve products in category 40, two more than one page of ten.
        for (int i = 0; i < 12; i++) {
            ProductStand.put("Product", "{id: " + (400 + i) + ", title: 'Lamp " + i + "', category: 40, price: 990}");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductsActivity.class).putExtra("id", 40).putExtra("title", "Lamps");
        ProductsActivity activity = Robolectric.buildActivity(ProductsActivity.class, intent).setup().get();
        final RecyclerView products = list(activity, ProductIds.products_list);
        Await.until(() -> products.getAdapter().getItemCount() == 10);
        // Scrolling far past the end reaches the last row, which is expected to load the second
        // page with the remaining two products.
        list(activity, ProductIds.products_list).scrollBy(0, 100000);
        Await.until(() -> products.getAdapter().getItemCount() == 12);
        // The grid button swaps the list's layout manager for a GridLayoutManager.
        activity.findViewById(ProductIds.grid).performClick();
        assertEquals(GridLayoutManager.class, products.getLayoutManager().getClass());
    }
}
