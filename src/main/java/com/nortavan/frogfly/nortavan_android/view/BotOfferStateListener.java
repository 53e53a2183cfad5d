/*
 * Rx Action1 that completes a trade request. It passes the captured offer id, offer and
 * BotTradeAction callback, plus the received value, to the static
 * BotTradeRequestButton.onTradeResponse.
 */
package com.nortavan.frogfly.nortavan_android.view;

import com.nortavan.frogfly.nortavan_android.model.BotOffer;
import com.nortavan.frogfly.nortavan_android.model.BotOfferState;

import rx.functions.Action1;

final class BotOfferStateListener implements Action1 {
    private final long offerId;
    private final BotOffer offer;
    private final BotTradeAction callback;

    private BotOfferStateListener(long offerId, BotOffer offer, BotTradeAction callback) {
        this.offerId = offerId;
        this.offer = offer;
        this.callback = callback;
    }

    public static Action1 of(long offerId, BotOffer offer, BotTradeAction callback) {
        return new BotOfferStateListener(offerId, offer, callback);
    }

    @Override
    public void call(Object result) {
        // The value is cast to BotOfferState; any other type throws ClassCastException instead of
        // reaching the button logic.
        BotTradeRequestButton.onTradeResponse(offerId, offer, callback, (BotOfferState)result);
    }
}
