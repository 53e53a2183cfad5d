/*
 * Rx error callback for the trade detail buy request: it holds one activity and hands each error
 * to onBuyError, so a value that is not a Throwable fails the cast with a ClassCastException.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class TradeDetailBuyErrorAction implements Action1 {
    private final TradeDetailActivity activity;

    private TradeDetailBuyErrorAction(TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object p1) {
        // Buy request errors go here, distinct from delist, account and load errors.
        activity.onBuyError((Throwable) p1);
    }

    public static Action1 create(TradeDetailActivity activity) {
        return new TradeDetailBuyErrorAction(activity);
    }
}
