/*
 * Rx success callback for loading a bag, built through of with one bag view; every Bag the stream
 * emits is applied to that view.
 */
package com.nortavan.frogfly.nortavan_android.view;

import com.nortavan.frogfly.nortavan_android.model.Bag;

import rx.functions.Action1;

final class BagItemsLoadListener implements Action1 {
    private final BagItemsView view;

    private BagItemsLoadListener(BagItemsView bagItemsView) {
        view = bagItemsView;
    }

    public static Action1 of(BagItemsView bagItemsView) {
        return new BagItemsLoadListener(bagItemsView);
    }

    @Override
    public void call(Object obj) {
        // Each emitted value must be a Bag; it is cast and applied to the view.
        view.applyBag((Bag)obj);
    }
}
