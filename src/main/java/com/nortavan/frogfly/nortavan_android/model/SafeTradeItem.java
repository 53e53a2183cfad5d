/*
 * Item in a safe trade that adds its own SafeTradeItemId. This key is separate from the Id, Did
 * and OriginalId inherited from ItemBase.
 */
package com.nortavan.frogfly.nortavan_android.model;

import java.io.Serializable;

public class SafeTradeItem extends ItemBase implements Serializable {
    private long SafeTradeItemId;

    public long getSafeTradeItemId() {
        return SafeTradeItemId;
    }

    public void setSafeTradeItemId(long safeTradeItemId) {
        SafeTradeItemId = safeTradeItemId;
    }

}
