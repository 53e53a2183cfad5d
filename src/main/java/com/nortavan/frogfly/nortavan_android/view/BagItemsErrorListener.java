/*
 * Forwards an rx Action1 value to BagItemsView.onLoadError.
 */
package com.nortavan.frogfly.nortavan_android.view;

import rx.functions.Action1;

final class BagItemsErrorListener implements Action1 {
    private final BagItemsView view;

    private BagItemsErrorListener(BagItemsView bagItemsView) {
        view = bagItemsView;
    }

    public static Action1 of(BagItemsView bagItemsView) {
        return new BagItemsErrorListener(bagItemsView);
    }

    @Override
    public void call(Object obj) {
        // The raw argument is cast to Throwable; a value of any other type throws
        // ClassCastException here.
        view.onLoadError((Throwable)obj);
    }
}
