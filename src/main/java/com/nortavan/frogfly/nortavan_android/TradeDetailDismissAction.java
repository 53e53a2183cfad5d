package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class TradeDetailDismissAction implements Action0 {
    /**
     * Stateless, so one shared instance; invoking it only calls onAccountCompleted.
     */
    private static final TradeDetailDismissAction instance = new TradeDetailDismissAction();

    private TradeDetailDismissAction() {
    }

    @Override
    public void call() {
        TradeDetailActivity.onAccountCompleted();
    }

    public static Action0 getInstance() {
        return instance;
    }
}
