package com.nortavan.frogfly.nortavan_android.view;

import com.nortavan.frogfly.nortavan_android.model.BotTradeAllInfo;

/**
 * Rebinds the status UI from the holder and trade captured when the request was sent, not from
 * whatever the adapter holds later; a holder recycled for another trade meanwhile is left alone.
 */
final class BotTradeRefreshCallback implements BotTradeAction {
    private final BotTradesAdapter adapter;
    private final BotOfferViewHolder holder;
    private final BotTradeAllInfo info;

    private BotTradeRefreshCallback(BotTradesAdapter adapter, BotOfferViewHolder holder, BotTradeAllInfo info) {
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
    }

    public static BotTradeAction of(BotTradesAdapter adapter, BotOfferViewHolder holder, BotTradeAllInfo info) {
        return new BotTradeRefreshCallback(adapter, holder, info);
    }

    @Override
    public void perform() {
        adapter.refreshStatus(holder, info);
    }
}
