/*
 * Action0 holding the ItemBaseExtInfoActivity given to create; each invocation calls its
 * onBagItemLoaded, and create returns a new instance every time.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class ItemBaseExtBagItemLoadedAction implements Action0 {
    private final ItemBaseExtInfoActivity activity;

    private ItemBaseExtBagItemLoadedAction(ItemBaseExtInfoActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(ItemBaseExtInfoActivity activity) {
        return new ItemBaseExtBagItemLoadedAction(activity);
    }

    @Override
    public void call() {
        activity.onBagItemLoaded();
    }
}
