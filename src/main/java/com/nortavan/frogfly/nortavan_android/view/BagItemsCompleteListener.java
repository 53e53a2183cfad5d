/*
 * Adapts BagItemsView.onBagLoaded to a no-argument rx Action0; each call forwards to the view
 * captured when of created the instance.
 */
package com.nortavan.frogfly.nortavan_android.view;

import rx.functions.Action0;

final class BagItemsCompleteListener implements Action0 {
    private final BagItemsView view;

    private BagItemsCompleteListener(BagItemsView bagItemsView) {
        view = bagItemsView;
    }

    public static Action0 of(BagItemsView bagItemsView) {
        return new BagItemsCompleteListener(bagItemsView);
    }

    @Override
    public void call() {
        view.onBagLoaded();
    }
}
