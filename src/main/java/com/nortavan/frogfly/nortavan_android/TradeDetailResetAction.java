package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class TradeDetailResetAction implements Action0 {
    /**
     * Stateless, so a single static instance is reused; it only calls onBuyCompleted.
     */
    private static final TradeDetailResetAction instance = new TradeDetailResetAction();

    private TradeDetailResetAction() {
    }

    @Override
    public void call() {
        TradeDetailActivity.onBuyCompleted();
    }

    public static Action0 getInstance() {
        return instance;
    }
}
