/*
 * Click listener that opens the page of one BotOffer through BotTradesAdapter.openOfferPage.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.view.View;

import com.nortavan.frogfly.nortavan_android.model.BotOffer;

final class BotOfferActionClickListener implements View.OnClickListener {
    private final BotTradesAdapter adapter;
    private final BotOffer offer;

    private BotOfferActionClickListener(BotTradesAdapter adapter, BotOffer offer) {
        this.adapter = adapter;
        this.offer = offer;
    }

    /**
     * BotTradesAdapter creates one on each status update of an active offer, so the captured offer
     * is the one shown when the button was set up.
     */
    public static View.OnClickListener of(BotTradesAdapter adapter, BotOffer offer) {
        return new BotOfferActionClickListener(adapter, offer);
    }

    @Override
    public void onClick(View view) {
        adapter.openOfferPage(offer, view);
    }
}
