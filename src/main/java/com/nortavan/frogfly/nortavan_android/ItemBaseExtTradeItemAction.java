/*
 * Action1 that casts each received value to TradeItem and passes it to fillTradeItem on the
 * ItemBaseExtInfoActivity captured by create.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.TradeItem;

import rx.functions.Action1;

final class ItemBaseExtTradeItemAction implements Action1 {
    private final ItemBaseExtInfoActivity activity;

    private ItemBaseExtTradeItemAction(ItemBaseExtInfoActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ItemBaseExtInfoActivity activity) {
        return new ItemBaseExtTradeItemAction(activity);
    }

    @Override
    public void call(Object p1) {
        // Non-TradeItem values throw ClassCastException before fillTradeItem runs.
        activity.fillTradeItem((TradeItem) p1);
    }
}
