package com.dalvomex.diamonds.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.activities.WebViewActivity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The launcher with other values than the shipped ones: main_layout, or no module on. */
    public static class Configured extends MainActivity {
        static int layout;
        static boolean noModule;
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                Resources base = super.getResources();
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public int getInteger(int id) {
                        return id == R.integer.main_layout ? layout : noModule ? 1000 : super.getInteger(id);
                    }

                    @Override
                    public InputStream openRawResource(int id) {
                        return noModule ? new ByteArrayInputStream("{\"customModule\":{}}".getBytes()) : super.openRawResource(id);
                    }
                };
            }
            return resources;
        }
    }

    private static Configured start(int layout, boolean noModule) {
        Configured.layout = layout;
        Configured.noModule = noModule;
        return Robolectric.setupActivity(Configured.class);
    }

    private static List<String> titles(ViewGroup list, int first) {
        List<String> titles = new ArrayList<>();
        for (int i = first; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void startShowsTheModulesInTheirOrder() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.grid);
        // main_layout 4: a header row, then the modules four to a row.
        assertEquals(Arrays.asList("Product", "Category", "Cart", "Order", "Forum", "Account", "About"), titles(grid, 1));
        assertTrue(activity.getSharedPreferences("update_config", 0).getLong("lastTime", 0) > 0);
    }

    @Test
    public void customWebModuleOpensItsUrl() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((RecyclerView) activity.findViewById(R.id.grid)).getChildAt(7).performClick();
        Intent intent = nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) page.findViewById(com.ixdelin.mobile.module.common.R.id.common_webview);
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void moduleOpensFromTheMoreList() {
        Configured activity = start(1, false);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        TabLayout.Tab more = tabs.getTabAt(tabs.getTabCount() - 1);
        assertEquals("More", more.getText().toString());
        more.select();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ListView list = (ListView) activity.findViewById(R.id.listview);
        // No module has its page in the app yet, so all are listed here, About last.
        int about = list.getCount() - 1;
        list.performItemClick(list.getAdapter().getView(about, null, list), about, about);
        Intent intent = nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("about", intent.getStringExtra("module"));
        assertEquals("About", intent.getStringExtra("title"));
    }

    @Test
    public void noModuleShowsTheEmptyPicture() {
        Configured activity = start(4, true);
        ImageView empty = (ImageView) activity.findViewById(R.id.empty);
        assertTrue(empty.isShown());
        assertEquals(R.drawable.no_module_bg, shadowOf(empty.getDrawable()).getCreatedFromResId());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.grid)).getChildCount());
    }
}
