// Stand-in for com.astuetz.PagerSlidingTabStrip (astuetz PagerSlidingTabStrip library, not on Maven Central):
// a plain tab row with one tab per page of the given ViewPager; the tab view comes from the adapter (CustomTabProvider),
// a tap on a tab selects its page.
package com.astuetz;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class PagerSlidingTabStrip extends LinearLayout {

    /** Implemented by a pager adapter: gives the tab view of each page. */
    public interface CustomTabProvider {
        View getCustomTabView(int position);
    }

    private ViewPager pager;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            View tab = ((CustomTabProvider) pager.getAdapter()).getCustomTabView(i);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Goes straight to the pager, so setViewPager must come first; the library stores it as a
        // delegate and takes it at any time.
        pager.addOnPageChangeListener(listener);
    }
}
