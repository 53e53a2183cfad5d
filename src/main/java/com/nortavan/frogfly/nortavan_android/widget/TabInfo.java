/*
 * Mutable holder pairing a tab's title, custom view and fragment.
 */
package com.nortavan.frogfly.nortavan_android.widget;

import android.support.v4.app.Fragment;
import android.view.View;

public class TabInfo {
    public String        title;
    public View          view;
    public Fragment      fragment;
}
