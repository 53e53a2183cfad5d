/*
 * Fragment pager adapter over parallel lists: position i picks the fragment, the
 * NotificationTabTitle and an optional icon. A null fragment list gives zero pages and a null icon
 * list gives a null icon for each position; the title list is read without a null check.
 */
package com.nortavan.frogfly.nortavan_android.widget;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.nortavan.frogfly.nortavan_android.model.NotificationTabTitle;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<Drawable> tabIcons;

	private List<Fragment> fragments;
    private List<NotificationTabTitle> tabTitles;
	
	public TabPagerAdapter(FragmentManager fm,
			List<Fragment> fragments,
             List<NotificationTabTitle> tabTitles,
			List<Drawable> tabIcons) {
		super(fm);
        this.fragments = fragments;
		this.tabTitles = tabTitles;
        this.tabIcons = tabIcons;
	}

	@Override
	public int getCount() {
        if (this.fragments == null) return 0;

		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {

		return fragments.get(position);
	}
	
	public NotificationTabTitle getTabTitle(int position) {
		return this.tabTitles.get(position);
	}

    public Drawable getTabIcon(int position){

        // Icons and titles use the same index as fragments, so each list needs at least getCount
        // entries.
        return (tabIcons == null) ? null : tabIcons.get(position);
    }
}
