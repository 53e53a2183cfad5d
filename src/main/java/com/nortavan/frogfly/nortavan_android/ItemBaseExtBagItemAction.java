/*
 * Action1 that casts each received value to BagItem and passes it to fillBagItem on the
 * ItemBaseExtInfoActivity captured by create.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.BagItem;

import rx.functions.Action1;

final class ItemBaseExtBagItemAction implements Action1 {
    private final ItemBaseExtInfoActivity activity;

    private ItemBaseExtBagItemAction(ItemBaseExtInfoActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ItemBaseExtInfoActivity activity) {
        return new ItemBaseExtBagItemAction(activity);
    }

    @Override
    public void call(Object p1) {
        // Null passes the cast unchanged; any other non-BagItem type throws ClassCastException.
        activity.fillBagItem((BagItem) p1);
    }
}
