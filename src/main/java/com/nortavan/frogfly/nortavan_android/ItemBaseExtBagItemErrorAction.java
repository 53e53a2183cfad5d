/*
 * Shared stateless Action1 from get that casts each received value to Throwable and passes it to
 * the static ItemBaseExtInfoActivity.onBagItemError, not to any activity instance.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class ItemBaseExtBagItemErrorAction implements Action1 {
    private static final ItemBaseExtBagItemErrorAction INSTANCE = new ItemBaseExtBagItemErrorAction();

    private ItemBaseExtBagItemErrorAction() {
        // singleton
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        ItemBaseExtInfoActivity.onBagItemError((Throwable) p1);
    }
}
