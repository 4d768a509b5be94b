/*
 * Keeps fragments and titles in two parallel lists filled only by addFragment, so index i of one
 * always matches index i of the other. getItem, getCount and getPageTitle read those lists by
 * position.
 */
package com.ixdelin.mobile.module.account.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter holding fragments and their page titles.
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public OrderPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);

    }

    /**
     * Add all pages before the adapter is set on the pager. Adding pages later needs
     * notifyDataSetChanged before the pager sees the new count.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
