/*
 * A no-argument callback with no result; BagItemsRefreshTask implements it.
 */
package com.nortavan.frogfly.nortavan_android.view;

public interface BagItemsRefreshAction {
    public void perform();
}
