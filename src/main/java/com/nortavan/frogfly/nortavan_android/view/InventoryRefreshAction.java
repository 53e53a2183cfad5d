/*
 * Acts as an RxJava completion callback that calls the owning InventoryItemsView's onItemsLoaded;
 * create is the only way to get one.
 */
package com.nortavan.frogfly.nortavan_android.view;

import rx.functions.Action0;

final class InventoryRefreshAction implements Action0 {
    private final InventoryItemsView owner;

    private InventoryRefreshAction(InventoryItemsView owner) {
        this.owner = owner;
    }

    @Override
    public void call() {
        owner.onItemsLoaded();
    }

    public static Action0 create(InventoryItemsView owner) {
        return new InventoryRefreshAction(owner);
    }
}
