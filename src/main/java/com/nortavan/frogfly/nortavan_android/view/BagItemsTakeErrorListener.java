/*
 * Rx error callback for the bag take request, created through of with the owning fragment, which
 * handles the failure in onTakeError.
 */
package com.nortavan.frogfly.nortavan_android.view;

import rx.functions.Action1;

final class BagItemsTakeErrorListener implements Action1 {
    private final BagItemsFragment fragment;

    private BagItemsTakeErrorListener(BagItemsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(BagItemsFragment fragment) {
        return new BagItemsTakeErrorListener(fragment);
    }

    @Override
    public void call(Object obj) {
        // Error callback of the take request; the value is cast to Throwable and passed on.
        fragment.onTakeError((Throwable)obj);
    }
}
