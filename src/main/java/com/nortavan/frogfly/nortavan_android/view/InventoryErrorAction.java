/*
 * Passes an RxJava error to the owning InventoryItemsView's onLoadError, casting it to Throwable;
 * instances come only from create.
 */
package com.nortavan.frogfly.nortavan_android.view;

import rx.functions.Action1;

final class InventoryErrorAction implements Action1 {
    private final InventoryItemsView owner;

    private InventoryErrorAction(InventoryItemsView owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object obj) {
        owner.onLoadError((Throwable)obj);
    }

    public static Action1 create(InventoryItemsView owner) {
        return new InventoryErrorAction(owner);
    }
}
