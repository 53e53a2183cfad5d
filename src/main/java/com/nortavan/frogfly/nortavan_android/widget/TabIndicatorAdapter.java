/*
 * Fragment pager adapter backed by the given TabInfo array, stored as passed. Each position's
 * fragment, title and custom tab view come from the same entry, and PagerSlidingTabStrip gets the
 * tab view through getCustomTabView. The page count is the array length.
 */
package com.nortavan.frogfly.nortavan_android.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

public class TabIndicatorAdapter extends FragmentPagerAdapter implements com.astuetz.PagerSlidingTabStrip.CustomTabProvider {

    private TabInfo[]        tabs;

    public TabIndicatorAdapter(FragmentManager fm, TabInfo[] tabs) {
        super(fm);

        this.tabs = tabs;

    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public View getCustomTabView(int position) {
        // just return custom view within TabInfo object
        return tabs[position].view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position].title;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs[position].fragment;
    }

}
