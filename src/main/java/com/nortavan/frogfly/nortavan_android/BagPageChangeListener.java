/*
 * Reacts to page selection in MyBagActivity's ViewPager by asking the selected fragment to retry
 * when it implements OnRetryListener; scroll offsets and scroll-state changes are ignored.
 */
package com.nortavan.frogfly.nortavan_android;

import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.nortavan.frogfly.nortavan_android.widget.OnRetryListener;

class BagPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    final MyBagActivity activity;

    BagPageChangeListener(MyBagActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.d("BagActivity", "onPageSelected");


        // The pager's adapter must be a FragmentPagerAdapter; any other adapter type throws
        // ClassCastException here.
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) activity.viewPager.getAdapter();
        android.support.v4.app.Fragment fragment = adapter.getItem(position);
        // Fragments that do not implement OnRetryListener are left untouched, and a null fragment
        // fails the instanceof test as well.
        if(fragment != null && fragment instanceof OnRetryListener)
            ((OnRetryListener)fragment).onRetry();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
