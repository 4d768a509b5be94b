/*
 * Opens the picture viewer on three paths at position 1 and checks that the pager and its
 * "n/total" label follow each page change. The label counts from one while the pager counts from
 * zero, so page index 1 reads "2/3". Changing the page with setCurrentItem updates the label at
 * once, so no waiting is needed.
 */
package com.ixdelin.mobile.module.common;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.activities.ImageSlideViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import testsupport.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ImageSlideViewerActivityTest {

    @Test
    public void swipesBetweenThePictures() {
        StandIn.start();
        // The three paths become pages 0 to 2, and the "position" extra picks the starting page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSlideViewerActivity.class)
                .putStringArrayListExtra("pics", new ArrayList<>(Arrays.asList("files/a.png", "files/b.png", "files/c.png")))
                .putExtra("position", 1);
        ImageSlideViewerActivity activity = Robolectric.buildActivity(ImageSlideViewerActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.image_slide_pager);
        TextView index = (TextView) activity.findViewById(R.id.image_slide_index);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", index.getText().toString());

        // Jumping forward and then back to the first page checks that the label is rewritten in
        // both directions: index 2 shows "3/3" and index 0 shows "1/3".
        pager.setCurrentItem(2);
        assertEquals("3/3", index.getText().toString());
        pager.setCurrentItem(0);
        assertEquals("1/3", index.getText().toString());
    }
}
