/*
 * Stateless singleton Action1 from get that casts each received value to Throwable and passes it
 * to the static ItemBaseExtInfoActivity.onTradeItemError.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class ItemBaseExtErrorAction implements Action1 {
    private static final ItemBaseExtErrorAction INSTANCE = new ItemBaseExtErrorAction();

    private ItemBaseExtErrorAction() {
        // singleton
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        ItemBaseExtInfoActivity.onTradeItemError((Throwable) p1);
    }
}
