/*
 * Item attached to a discussion entry: TDid links it to STradeDiscuss and Tid to the trade.
 */
package com.nortavan.frogfly.nortavan_android.model;

import java.io.Serializable;

public class STradeDiscussItem extends ItemBase implements Serializable {
    public long TDItemId;
    public long TDid;
    public long Tid;
    public int ValueFen; //价值，分为单位
}
