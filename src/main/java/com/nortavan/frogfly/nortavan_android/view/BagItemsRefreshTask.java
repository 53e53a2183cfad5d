/*
 * Implements BagItemsRefreshAction by calling BagItemsFragment.onItemsLoaded on the fragment
 * captured by of, once per perform call.
 */
package com.nortavan.frogfly.nortavan_android.view;

final class BagItemsRefreshTask implements BagItemsRefreshAction {
    private final BagItemsFragment fragment;

    private BagItemsRefreshTask(BagItemsFragment fragment) {
        this.fragment = fragment;
    }

    public static BagItemsRefreshAction of(BagItemsFragment fragment) {
        return new BagItemsRefreshTask(fragment);
    }

    @Override
    public void perform() {
        fragment.onItemsLoaded();
    }
}
