/*
 * Robolectric tests of the launcher screen: the module grid and its order, the intents a tapped
 * module starts, the update offer, the tab and More layout, and the empty picture. Tests that use
 * the shipped configuration build MainActivity directly. The others go through start(), which
 * writes Configured's static fields before Robolectric creates the activity, so the overriding
 * Resources sees them. Started activities are checked through the application's shadow, and
 * asynchronous effects such as the tracked event or the dialog are waited for with Await.until.
 */
package com.dalvomex.diamonds.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdelin.mobile.appmaker.models.Module;
import com.ixdelin.mobile.module.account.fragments.AccountFragment;
import com.ixdelin.mobile.module.common.activities.WebViewActivity;
import com.ixdelin.mobile.module.common.services.DownloadService;
import com.ixdelin.mobile.module.forum.activities.ForumActivity;
import com.ixdelin.mobile.module.order.activities.OrderActivity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.rest.RestServer;
import testsupport.Await;
import testsupport.StandIn;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The launcher with other values than the shipped ones: main_layout, or no module on. */
    public static class Configured extends MainActivity {
        /**
         * These are static because Robolectric constructs the activity itself. start() is the only
         * path that sets them, and it sets both before each Configured launch.
         */
        static int layout;
        static boolean noModule;
        /**
         * Built once per activity and then returned on every call, so all lookups go through the
         * same wrapper.
         */
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                resources = new Resources(getClassLoader()) {
                    @Override
                    public int getInteger(int id) {
                        // main_layout always returns the field. Any other integer is 1000 when
                        // noModule is set, and the real value otherwise. For start(4, true),
                        // main_layout reads 4 and every other integer reads 1000.
                        return id == R.integer.main_layout ? layout : noModule ? 1000 : super.getInteger(id);
                    }

                    @Override
                    public InputStream openRawResource(int id) {
                        // With noModule set, every raw resource opened reads as a customModule
                        // object with no entries. noModuleShowsTheEmptyPicture expects that to
                        // leave the grid empty.
                        return noModule ? new ByteArrayInputStream("{\"customModule\":{}}".getBytes()) : super.openRawResource(id);
                    }
                };
                // Gives the wrapper the real ResourcesImpl, so lookups not overridden above
                // resolve exactly as in the unmodified activity.
                resources.setImpl(super.getResources().getImpl());
            }
            return resources;
        }
    }

    private static Configured start(int layout, boolean noModule) {
        Configured.layout = layout;
        Configured.noModule = noModule;
        return Robolectric.setupActivity(Configured.class);
    }

    /**
     * Reads the title TextView of each child from index first onward. Each of those children must
     * contain R.id.title, or the cast or getText fails. Passing 1 skips the grid's header row.
     */
    private static List<String> titles(ViewGroup list, int first) {
        List<String> titles = new ArrayList<>();
        for (int i = first; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private static List<String> tabTitles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    /**
     * Takes the next intent from Robolectric's record of started activities and removes it from
     * that record. Returns null when no activity was started.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void startShowsTheModulesInTheirOrder() {
        JSONObject homePageView = new JSONObject(Collections.singletonMap("event", "ViewHomePage"));
        // Counts the ViewHomePage events already stored, so the wait below looks for one more than
        // this rather than accepting an earlier one.
        int views = StandIn.start().store().find("TrackEvent", homePageView).size();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.main_grid);
        // main_layout 4: a header row, then the modules four to a row.
        assertEquals(Arrays.asList("Product", "Category", "Cart", "My orders", "Forum", "Account", "About"), titles(grid, 1));
        Await.until(() -> StandIn.start().store().find("TrackEvent", homePageView).size() > views);
        // The launch must also have stamped the update check time in the update_config
        // preferences.
        assertTrue(activity.getSharedPreferences("update_config", 0).getLong("lastTime", 0) > 0);
    }

    /** A start past the check gap offers the server's newer version, downloaded through the download service. */
    @Test
    public void startOffersANewerVersion() throws Exception {
        RestServer server = StandIn.start();
        server.store().insert("AppUpdate", new JSONObject().put("versionCode", 99).put("apkUrl", server.baseUrl() + "/app.apk"));
        Application app = RuntimeEnvironment.getApplication();
        // Binding to DownloadService now returns the binder of a service Robolectric set up, so
        // the download after the click can run.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
        Robolectric.setupActivity(MainActivity.class);
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clicking the positive button must lead to exactly one request queued with the shadow
        // DownloadManager.
        Await.until(() -> shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount() == 1);
    }

    @Test
    public void moduleOpensFromTheGrid() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((RecyclerView) activity.findViewById(R.id.main_grid)).getChildAt(4).performClick();
        Intent intent = nextStarted();
        assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("order", intent.getStringExtra("module"));
        assertEquals("My orders", intent.getStringExtra("title"));
        // Building OrderActivity from the intent checks that it starts with these extras without
        // throwing.
        Robolectric.buildActivity(OrderActivity.class, intent).setup();
    }

    @Test
    public void customWebModuleOpensItsUrl() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((RecyclerView) activity.findViewById(R.id.main_grid)).getChildAt(7).performClick();
        Intent intent = nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) page.findViewById(com.ixdelin.mobile.module.common.R.id.common_webview);
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void moduleOpensFromATab() {
        Configured activity = start(1, false);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.main_tabs);
        // The modules with their page (fragment class) in the app get a tab; Forum has none.
        List<String> titles = tabTitles(tabs);
        assertEquals("More", titles.get(titles.size() - 1));
        assertFalse(titles.contains("Forum"));
        tabs.getTabAt(titles.indexOf("Account")).select();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_pager);
        Fragment shown = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        assertEquals(AccountFragment.class, shown.getClass());
        assertTrue(shown.isAdded());
    }

    @Test
    public void moduleOpensFromTheMoreList() {
        Configured activity = start(1, false);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.main_tabs);
        // The last tab is More. Idling the main looper lets its list be built before the test
        // reads it.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) activity.findViewById(R.id.listview);
        int forum = 0;
        // Scans the adapter by title. If no item is titled Forum, getItem runs past the end and
        // throws.
        while (!"Forum".equals(((Module) list.getAdapter().getItem(forum)).getTitle())) {
            forum++;
        }
        list.performItemClick(list.getAdapter().getView(forum, null, list), forum, forum);
        Intent intent = nextStarted();
        assertEquals(ForumActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("forum", intent.getStringExtra("module"));
        assertEquals("Forum", intent.getStringExtra("title"));
    }

    @Test
    public void noModuleShowsTheEmptyPicture() {
        Configured activity = start(4, true);
        ImageView empty = (ImageView) activity.findViewById(R.id.main_empty);
        assertTrue(empty.isShown());
        // The shadow's getCreatedFromResId tells which drawable resource the image was loaded
        // from.
        assertEquals(R.drawable.no_module_bg, shadowOf(empty.getDrawable()).getCreatedFromResId());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.main_grid)).getChildCount());
    }
}
