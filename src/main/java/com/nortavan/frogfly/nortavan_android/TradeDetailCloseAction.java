/*
 * Supplies an RxJava Action0 that reports a finished delist to TradeDetailActivity. Callers get it
 * through getInstance, which returns the same object each time, and it needs no activity.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class TradeDetailCloseAction implements Action0 {
    /**
     * Stateless singleton; every call delegates to the static TradeDetailActivity.onDelistCompleted.
     */
    private static final TradeDetailCloseAction instance = new TradeDetailCloseAction();

    private TradeDetailCloseAction() {
    }

    @Override
    public void call() {
        TradeDetailActivity.onDelistCompleted();
    }

    public static Action0 getInstance() {
        return instance;
    }
}
