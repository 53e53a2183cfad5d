/*
 * One shared Action1 from get, with no state, that casts each received value to Throwable and
 * sends it to the static ItemBaseExtInfoActivity.onSafeTradeItemError.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class ItemBaseExtSafeTradeErrorAction implements Action1 {
    private static final ItemBaseExtSafeTradeErrorAction INSTANCE = new ItemBaseExtSafeTradeErrorAction();

    private ItemBaseExtSafeTradeErrorAction() {
        // singleton
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        ItemBaseExtInfoActivity.onSafeTradeItemError((Throwable) p1);
    }
}
