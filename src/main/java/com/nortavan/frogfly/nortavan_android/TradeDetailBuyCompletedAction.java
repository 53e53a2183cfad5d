/*
 * Rx completion callback that reports a finished purchase by calling the static
 * TradeDetailActivity.onBuyCompleted.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class TradeDetailBuyCompletedAction implements Action0 {
    /**
     * Stateless, so a single static instance is reused; it only calls onBuyCompleted.
     */
    private static final TradeDetailBuyCompletedAction instance = new TradeDetailBuyCompletedAction();

    private TradeDetailBuyCompletedAction() {
    }

    @Override
    public void call() {
        TradeDetailActivity.onBuyCompleted();
    }

    /**
     * Returns the same shared instance on every call, so it carries no per-activity state.
     */
    public static Action0 getInstance() {
        return instance;
    }
}
