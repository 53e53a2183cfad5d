/*
 * Callback AutoListView calls when a pull-to-refresh is released.
 */
package com.nortavan.frogfly.nortavan_android.widget;

public interface OnRefreshListener {
    public void onRefresh();
}
