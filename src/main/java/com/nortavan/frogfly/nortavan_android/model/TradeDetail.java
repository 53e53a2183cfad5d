/*
 * Wraps a Trade with two flags: SupportTime, and whether the trade belongs to the current user.
 */
package com.nortavan.frogfly.nortavan_android.model;

public class TradeDetail {
    private Trade Trade;

    public Trade getTrade() {
        return Trade;
    }

    public void setTrade(Trade trade) {
        Trade = trade;
    }

    private boolean SupportTime;

    public boolean isSupportTime() {
        return SupportTime;
    }

    public void setSupportTime(boolean supportTime) {
        SupportTime = supportTime;
    }

    private boolean IsOwner; //是不是自己的交易

    /**
     * The accessors isOwner/setOwner expose a bean property named "owner", while the field itself
     * is IsOwner.
     */
    public boolean isOwner() {
        return IsOwner;
    }

    public void setOwner(boolean owner) {
        IsOwner = owner;
    }
}
