/*
 * Bundles a trade, its order and both parties, and marks the order with the current user's side.
 */
package com.nortavan.frogfly.nortavan_android.model;

public class TradeOrderAllInfo {
    private Trade Trade;    public Trade getTrade() { return Trade; }    public void setTrade(Trade value) {this.Trade = value; }
    private TradeOrder Order;    public TradeOrder getOrder() { return Order; }    public void setOrder(TradeOrder value) {this.Order = value; }
    private User Seller;    public User getSeller() { return Seller; }    public void setSeller(User value) {this.Seller = value; }
    private User Buyer;    public User getBuyer() { return Buyer; }    public void setBuyer(User value) {this.Buyer = value; }

    /**
     * Checks the seller, then the buyer; if both uids match, buyer wins because it is written
     * last. With no match, myUid <= 0 or a null Order, the role is left unchanged.
     */
    public void initUserRole(long myUid) {
        if (myUid > 0 && Order != null) {
            if (Seller != null && Seller.getUid() > 0 && Seller.getUid() == myUid)
                Order.setRole(TradeOrder.TRADE_ORDER_ROLE_SELLER);
            if (Buyer != null && Buyer.getUid() > 0 && Buyer.getUid() == myUid)
                Order.setRole(TradeOrder.TRADE_ORDER_ROLE_BUYER);
        }
    }
}
