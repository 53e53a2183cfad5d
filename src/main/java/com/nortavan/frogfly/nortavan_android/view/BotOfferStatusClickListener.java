/*
 * Click listener for a row's request or refresh button; it passes the holder and trade captured at
 * bind time to BotTradesAdapter.onRequestClick.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.view.View;

import com.nortavan.frogfly.nortavan_android.model.BotTradeAllInfo;

final class BotOfferStatusClickListener implements View.OnClickListener {
    private final BotTradesAdapter adapter;
    private final BotOfferViewHolder holder;
    private final BotTradeAllInfo info;

    private BotOfferStatusClickListener(BotTradesAdapter adapter, BotOfferViewHolder holder, BotTradeAllInfo info) {
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
    }

    /**
     * updateStatusUI sets one only while the button is shown and clears it when hidden, so a click
     * carries the pair from that holder's latest status update.
     */
    public static View.OnClickListener of(BotTradesAdapter adapter, BotOfferViewHolder holder, BotTradeAllInfo info) {
        return new BotOfferStatusClickListener(adapter, holder, info);
    }

    @Override
    public void onClick(View view) {
        adapter.onRequestClick(holder, info, view);
    }
}
