/*
 * Click listener that hands one BotTradeAllInfo and the clicked view to
 * BotTradesAdapter.openOfferDetail.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.view.View;

import com.nortavan.frogfly.nortavan_android.model.BotTradeAllInfo;

final class BotOfferDetailClickListener implements View.OnClickListener {
    private final BotTradesAdapter adapter;
    private final BotTradeAllInfo info;

    private BotOfferDetailClickListener(BotTradesAdapter adapter, BotTradeAllInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    /**
     * The adapter sets a new one on the whole row at every bind, so a recycled row opens the trade
     * it currently shows.
     */
    public static View.OnClickListener of(BotTradesAdapter adapter, BotTradeAllInfo info) {
        return new BotOfferDetailClickListener(adapter, info);
    }

    @Override
    public void onClick(View view) {
        adapter.openOfferDetail(info, view);
    }
}
