/*
 * Adapts each RxJava emission to TradeSearcher.setTrades, casting the emitted object to a raw
 * List.
 */
package com.nortavan.frogfly.nortavan_android.filter;

import java.util.List;

import rx.functions.Action1;

final class TradeSearchSuccessAction implements Action1{
    private final TradeSearcher presenter;

    private TradeSearchSuccessAction(TradeSearcher presenter){
        this.presenter = presenter;
    }

    public static Action1 of(TradeSearcher presenter){
        return create(presenter);
    }

    private static Action1 create(TradeSearcher presenter){
        return new TradeSearchSuccessAction(presenter);
    }

    /**
     * Each emission replaces the stored trades, so if several arrive, only the last one is
     * reported on completion.
     */
    public void call(Object trades){
        presenter.setTrades((List) trades);
    }
}
