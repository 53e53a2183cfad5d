/*
 * Action0 bound to the ItemBaseExtInfoActivity given to create, calling its onTradeItemLoaded on
 * every invocation and holding no other state.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class ItemBaseExtTradeItemLoadedAction implements Action0 {
    private final ItemBaseExtInfoActivity activity;

    private ItemBaseExtTradeItemLoadedAction(ItemBaseExtInfoActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(ItemBaseExtInfoActivity activity) {
        return new ItemBaseExtTradeItemLoadedAction(activity);
    }

    @Override
    public void call() {
        activity.onTradeItemLoaded();
    }
}
