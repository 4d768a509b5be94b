/*
 * Checks that the ids held by OrderStringRes and ColorIds point at the app's built resources. The
 * string id must equal R.string.app_name, resolve to the entry name app_name and load the same
 * text. The color id must resolve to color_primary.
 */
package com.dalvomex.diamonds.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ixdelin.mobile.module.account.ColorIds;
import com.ixdelin.mobile.module.order.OrderStringRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The numbers that the holder classes give are the ids under which the built resources lie. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void holderNumbersReachTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(R.string.app_name, OrderStringRes.app_name);
        assertEquals("app_name", context.getResources().getResourceEntryName(OrderStringRes.app_name));
        assertEquals(context.getString(R.string.app_name), context.getString(OrderStringRes.app_name));
        assertEquals("color_primary", context.getResources().getResourceEntryName(ColorIds.color_primary));
    }
}
