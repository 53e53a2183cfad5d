// Stand-in for the custom-tab provider interface of the astuetz PagerSlidingTabStrip library (not on Maven Central):
// a pager adapter implementing it gives the tab view of each page.
package com.astuetz;

import android.view.View;

public interface g {
    View a_(int position);
}
