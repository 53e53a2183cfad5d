/*
 * Wraps BagItemsFragment.resetTakeButton as a no-argument rx Action0, built through of, so the
 * fragment call can be passed to code that takes such a callback.
 */
package com.nortavan.frogfly.nortavan_android.view;

import rx.functions.Action0;

final class BagItemsCompleteAction implements Action0 {
    private final BagItemsFragment fragment;

    private BagItemsCompleteAction(BagItemsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 of(BagItemsFragment fragment) {
        return new BagItemsCompleteAction(fragment);
    }

    @Override
    public void call() {
        fragment.resetTakeButton();
    }
}
