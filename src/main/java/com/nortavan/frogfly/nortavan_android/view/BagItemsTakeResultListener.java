/*
 * Turns an rx Action1 value into a BagItemsFragment.onTakeResult call.
 */
package com.nortavan.frogfly.nortavan_android.view;

import com.nortavan.frogfly.nortavan_android.model.Bag.TakeBagResult;

import rx.functions.Action1;

final class BagItemsTakeResultListener implements Action1 {
    private final BagItemsFragment fragment;

    private BagItemsTakeResultListener(BagItemsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(BagItemsFragment fragment) {
        return new BagItemsTakeResultListener(fragment);
    }

    @Override
    public void call(Object obj) {
        // Casts the raw value to Bag.TakeBagResult; a value of any other type throws
        // ClassCastException before the fragment is reached.
        fragment.onTakeResult((TakeBagResult)obj);
    }
}
