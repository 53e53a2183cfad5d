/*
 * Bundles a trade, its offer, the bot and the traded items for one view, plus a transient loading
 * flag held only in memory.
 */
package com.nortavan.frogfly.nortavan_android.model;

import java.util.List;

public class BotTradeAllInfo {
    public transient  boolean _loading;
    private BotTrade Trade;
    private BotOffer Offer;
    private List<ItemBase> Items;
    /**
     * The field shares the name Bot with its type; Java resolves each use by context, so getBot
     * still returns the Bot class.
     */
    private Bot Bot;

    public Bot getBot() {
        return Bot;
    }

    public void setBot(Bot bot) {
        Bot = bot;
    }

    public BotTrade getTrade() {
        return Trade;
    }

    public void setTrade(BotTrade trade) {
        Trade = trade;
    }

    public BotOffer getOffer() {
        return Offer;
    }

    public void setOffer(BotOffer offer) {
        Offer = offer;
    }

    public List<ItemBase> getItems() {
        return Items;
    }

    public void setItems(List<ItemBase> items) {
        Items = items;
    }
}
