/*
 * Builds the order screen: a toolbar titled from a string resource and a tab strip bound to a
 * ViewPager whose pages are five OrderListFragment instances, one for each order type from 0 to 4.
 * initViews fills the pager adapter, attaches it to the pager, and only then sets up the tab
 * layout with the pager, so the tabs take their titles from that adapter.
 */
package com.ixdelin.mobile.module.order.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdelin.mobile.module.common.adapter.TabFragmentAdapter;
import com.ixdelin.mobile.module.order.OrderIdRes;
import com.ixdelin.mobile.module.order.OrderLayoutRes;
import com.ixdelin.mobile.module.order.OrderStringRes;

public class OrderFragment extends Fragment {

    private Toolbar toolbar;
    private TabFragmentAdapter tabAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private void initViews(View view) {
        toolbar = view.findViewById(OrderIdRes.toolbar);
        toolbar.setTitle(OrderStringRes.activity_main_tab_order);

        tabLayout = view.findViewById(OrderIdRes.tabs);
        viewPager = view.findViewById(OrderIdRes.container);

        // Uses the child fragment manager because the list pages are nested inside this fragment.
        tabAdapter = new TabFragmentAdapter(getChildFragmentManager());
        // The index passed here becomes the orderType argument that picks the status filter in
        // OrderListFragment.loadOrders.
        tabAdapter.addFragment(OrderListFragment.newInstance(0), getString(OrderStringRes.morder_tab_title_all));
        tabAdapter.addFragment(OrderListFragment.newInstance(1), getString(OrderStringRes.morder_tab_title_need_pay));
        tabAdapter.addFragment(OrderListFragment.newInstance(2), getString(OrderStringRes.morder_tab_title_need_deliver));
        tabAdapter.addFragment(OrderListFragment.newInstance(3), getString(OrderStringRes.morder_tab_title_need_receive));
        tabAdapter.addFragment(OrderListFragment.newInstance(4), getString(OrderStringRes.morder_tab_title_done));

        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(OrderLayoutRes.morder_fragment_container, container, false);

        initViews(view);

        return view;
    }
}
