/*
 * Callback AutoListView calls to request the next page of rows.
 */
package com.nortavan.frogfly.nortavan_android.widget;

public interface OnLoadListener {
    public void onLoad();
}
