/*
 * Trade item that adds one extra long key, TID2id, to the shared item fields.
 */
package com.nortavan.frogfly.nortavan_android.model;

import java.io.Serializable;

public class TradeItem extends ItemBase implements Serializable {
    private long TID2id;

    public long getTID2id() {
        return TID2id;
    }

    public void setTID2id(long TID2id) {
        this.TID2id = TID2id;
    }

}
