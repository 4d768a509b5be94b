package com.dalvomex.diamonds.app;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdelin.mobile.appmaker.a.ModuleGridAdapter;
import com.ixdelin.mobile.appmaker.a.SpaceItemDecoration;
import com.ixdelin.mobile.appmaker.b.MoreFragment;
import com.ixdelin.mobile.appmaker.config.CustomModuleLoader;
import com.ixdelin.mobile.appmaker.config.UpdateConfigStore;
import com.ixdelin.mobile.appmaker.models.Module;
import com.ixdelin.mobile.module.account.activities.BaseActivity;
import com.ixdelin.mobile.module.common.adapter.TabFragmentAdapter;
import com.ixdelin.mobile.module.common.analytics.EventTracker;
import com.ixdelin.mobile.module.common.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The home screen: the modules that the integer switches turn on, and the custom ones of raw
 * custom, in their order, as tabs or as a grid (integer main_layout).
 */
public class MainActivity extends BaseActivity {

    // The switch names; the class-name strings call pcart, pcategory and shop cart, category and
    // store.
    private static final String[] MODULES = {"account", "circle", "coupon", "forum", "gamble", "im",
            "live", "order", "pcart", "pcategory", "product", "reserve", "shop", "support"};
    private static final String[] NAMES = {"account", "circle", "coupon", "forum", "gamble", "im",
            "live", "order", "cart", "category", "product", "reserve", "store", "support"};

    // Tabs at most, the last of them "more" when modules are left over.
    private static final int TAB_COUNT = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ArrayList<Module> modules = loadModules();
        int layoutType = getResources().getInteger(R.integer.main_layout);
        if (modules.isEmpty()) {
            findViewById(R.id.main_empty).setVisibility(View.VISIBLE);
        } else if (layoutType == 1) {
            showTabs(modules);
        } else {
            showGrid(modules, layoutType);
        }

        EventTracker.trackViewHomePage(this);
        checkUpdate();
    }

    private ArrayList<Module> loadModules() {
        ArrayList<Module> modules = new ArrayList<>();
        for (int i = 0; i < MODULES.length; i++) {
            int order = getResources().getInteger(resId(MODULES[i], "integer"));
            if (order >= 1000) {
                continue;
            }
            modules.add(new Module(MODULES[i], order,
                    getString(resId("module_" + NAMES[i] + "_full_fragment_class_name", "string")),
                    getString(resId("module_" + NAMES[i] + "_full_activity_class_name", "string")),
                    MODULES[i], getString(resId("activity_main_tab_" + MODULES[i], "string")),
                    resId("btn_" + NAMES[i], "mipmap")));
        }
        // null when raw custom has a bad entry: then no custom module shows.
        ArrayList<Module> customModules = CustomModuleLoader.loadCustomModules(this);
        if (customModules != null) {
            modules.addAll(customModules);
        }
        Collections.sort(modules, new ModuleOrderComparator());
        return modules;
    }

    private int resId(String name, String type) {
        return getResources().getIdentifier(name, type, getPackageName());
    }

    /**
     * The first modules with a page (their fragment class) get a tab each; the others are listed
     * under "more", from where they open as screens.
     */
    private void showTabs(ArrayList<Module> modules) {
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        ArrayList<Module> moreModules = new ArrayList<>();
        for (Module module : modules) {
            Fragment fragment = adapter.getCount() < TAB_COUNT - 1 ? newFragment(module) : null;
            if (fragment != null) {
                adapter.addFragment(fragment, module.getTitle());
            } else {
                moreModules.add(module);
            }
        }
        if (!moreModules.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("key", moreModules);
            MoreFragment moreFragment = new MoreFragment();
            moreFragment.setArguments(bundle);
            adapter.addFragment(moreFragment, getString(R.string.activity_main_tab_more));
        }

        ViewPager pager = (ViewPager) findViewById(R.id.main_pager);
        pager.setAdapter(adapter);
        pager.setVisibility(View.VISIBLE);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.main_tabs);
        tabLayout.setupWithViewPager(pager);
        tabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * null when the module names no fragment class, or one that is not in the app.
     */
    private Fragment newFragment(Module module) {
        try {
            return (Fragment) Class.forName(module.getFragmentClassFullName()).newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Layout types 2 to 6 as ModuleGridAdapter lays them out: two columns (2), four (3, 4) or one
     * (5, 6), the even types under a header row as wide as the grid.
     */
    private void showGrid(ArrayList<Module> modules, int layoutType) {
        int columns = layoutType == 2 ? 2 : layoutType <= 4 ? 4 : 1;
        GridLayoutManager layoutManager = new GridLayoutManager(this, columns);
        if (layoutType % 2 == 0) {
            layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(columns));
        }
        RecyclerView grid = (RecyclerView) findViewById(R.id.main_grid);
        grid.setLayoutManager(layoutManager);
        grid.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dpToPx(this, 4), layoutType));
        grid.setAdapter(new ModuleGridAdapter(this, modules, layoutType));
        grid.setVisibility(View.VISIBLE);
    }

    /**
     * A start at least app_update_check_gap (ms) after the last check asks the server for a newer
     * version, as Settings does, and keeps its time.
     */
    private void checkUpdate() {
        long now = System.currentTimeMillis();
        // The file and key that UpdateConfigStore writes.
        long lastTime = getSharedPreferences("update_config", MODE_PRIVATE).getLong("lastTime", 0);
        if (now - lastTime >= getResources().getInteger(R.integer.app_update_check_gap)) {
            UpdateConfigStore.saveLastUpdateTime(this, now);
            checkAppUpdate();
        }
    }
}
