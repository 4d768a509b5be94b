/*
 * Robolectric test of the search screen against products and tags stored through ProductStand. A
 * search is fired as the keyboard's search action. Each later step (the sort dialog, the tag
 * filter dialog and a search with no match) is checked by waiting on the result list's adapter
 * count or on the empty view.
 */
package com.ixdelin.mobile.module.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.ixdelin.mobile.module.product.activities.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Sets the text and fires the search action on the field, which is the path the keyboard's
     * search key takes.
     */
    private static void search(EditText input, String text) {
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Keyword search into the history, sorted by price, filtered by a tag; no match shows so. */
    @Test
    public void searchesWithHistorySortAndTags() {
        ProductStand.start();
        // Two titles contain lumilamp (601 at 500 and 602 at 300); Chair does not.
        ProductStand.put("Product", "{id: 601, title: 'Red desk lumilamp', price: 500, tag: ['Home']}");
        ProductStand.put("Product", "{id: 602, title: 'Blue desk lumilamp', price: 300, tag: ['Office']}");
        ProductStand.put("Product", "{id: 603, title: 'Chair', price: 900, tag: ['Office']}");
        ProductStand.put("ProductTag", "{name: 'Home'}");
        ProductStand.put("ProductTag", "{name: 'Office'}");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = (EditText) activity.findViewById(ProductIds.search_src_text);
        final ListView results = (ListView) activity.findViewById(ProductIds.search_result_list);
        final ListView history = (ListView) activity.findViewById(ProductIds.search_history_list);
        search(input, "lumilamp");
        Await.until(() -> results.getAdapter().getCount() == 2);
        // The keyword just searched is expected at the top of the history list.
        assertEquals("lumilamp", history.getAdapter().getItem(0));

        activity.findViewById(ProductIds.sort).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        Await.until(() -> results.getAdapter().getCount() == 2
                && ((com.ixdelin.mobile.module.product.models.Product) results.getAdapter().getItem(0)).getId().equals("602"));

        activity.findViewById(ProductIds.filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        final ListView tags = (ListView) filter.findViewById(ProductIds.tag_listview);
        // Three entries are expected for the two stored tags.
        Await.until(() -> tags.getAdapter().getCount() == 3);
        tags.performItemClick(null, 2, 2);
        filter.findViewById(ProductIds.tag_ok).performClick();
        // Picking entry 2 and confirming leaves one of the two lumilamp results, since the two
        // carry different tags.
        Await.until(() -> results.getAdapter().getCount() == 1);

        search(input, "sofa");
        // No title contains sofa, so the empty view shows and the list has no rows.
        Await.until(() -> activity.findViewById(ProductIds.search_empty).getVisibility() == View.VISIBLE);
        assertTrue(results.getAdapter().getCount() == 0);
    }
}
