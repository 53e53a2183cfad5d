/*
 * Action0 that calls onSafeTradeItemLoaded on the ItemBaseExtInfoActivity it was created with,
 * each time it is invoked; create builds a fresh instance per call.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class ItemBaseExtSafeTradeLoadedAction implements Action0 {
    private final ItemBaseExtInfoActivity activity;

    private ItemBaseExtSafeTradeLoadedAction(ItemBaseExtInfoActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(ItemBaseExtInfoActivity activity) {
        return new ItemBaseExtSafeTradeLoadedAction(activity);
    }

    @Override
    public void call() {
        activity.onSafeTradeItemLoaded();
    }
}
