/*
 * Action1 that casts each received value to SafeTradeItem and hands it to fillSafeTradeItem on the
 * ItemBaseExtInfoActivity captured by create.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.SafeTradeItem;

import rx.functions.Action1;

final class ItemBaseExtSafeTradeAction implements Action1 {
    private final ItemBaseExtInfoActivity activity;

    private ItemBaseExtSafeTradeAction(ItemBaseExtInfoActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ItemBaseExtInfoActivity activity) {
        return new ItemBaseExtSafeTradeAction(activity);
    }

    @Override
    public void call(Object p1) {
        // A value of another type throws ClassCastException here; null reaches fillSafeTradeItem
        // as null.
        activity.fillSafeTradeItem((SafeTradeItem) p1);
    }
}
