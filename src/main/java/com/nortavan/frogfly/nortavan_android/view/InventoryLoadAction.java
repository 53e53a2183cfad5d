/*
 * Hands each value an RxJava stream emits to the owning InventoryItemsView's addInventoryItems,
 * casting it to UserInventory, so a value of another type throws ClassCastException.
 */
package com.nortavan.frogfly.nortavan_android.view;

import com.nortavan.frogfly.nortavan_android.model.UserInventory;

import rx.functions.Action1;

final class InventoryLoadAction implements Action1 {
    private final InventoryItemsView owner;

    private InventoryLoadAction(InventoryItemsView owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object obj) {
        owner.addInventoryItems((UserInventory)obj);
    }

    public static Action1 create(InventoryItemsView owner) {
        return new InventoryLoadAction(owner);
    }
}
