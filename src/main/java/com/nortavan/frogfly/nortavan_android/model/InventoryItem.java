/*
 * Inventory entry that adds a slot position and a new-item flag to the shared item fields.
 */
package com.nortavan.frogfly.nortavan_android.model;

import java.io.Serializable;

public class InventoryItem extends ItemBase implements Serializable {
    private int Position;
    private boolean IsNew;

    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        Position = position;
    }

    /**
     * The accessors isNew/setNew expose a bean property named "new", while the field itself is
     * IsNew.
     */
    public boolean isNew() {
        return IsNew;
    }

    public void setNew(boolean aNew) {
        IsNew = aNew;
    }
}
