/*
 * Serves the search screen's fragments to a ViewPager and names its tabs. The page count and
 * content come from the given fragment list, while titles are fixed by position: 0 is boards, 1 is
 * posts and 2 is users.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixdelin.mobile.module.forum.R;

import java.util.ArrayList;

public class SearchPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private Context context;

    public SearchPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Positions past 2 fall through the switch and keep this empty title, so a fourth fragment
        // would get an unlabeled tab.
        String title = "";
        switch (position) {
            case 0:
                title = context.getString(R.string.forum_activity_search_tab_board);
                break;
            case 1:
                title = context.getString(R.string.forum_activity_search_tab_post);
                break;
            case 2:
                title = context.getString(R.string.forum_activity_search_tab_user);
                break;
        }

        return title;
    }
}
