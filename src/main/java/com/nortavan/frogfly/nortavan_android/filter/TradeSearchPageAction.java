/*
 * Adapts the RxJava completion callback to TradeSearcher.onSearchCompleted. It carries the search
 * condition so that its page number reaches the result callback.
 */
package com.nortavan.frogfly.nortavan_android.filter;

import com.nortavan.frogfly.nortavan_android.model.Trade;

import rx.functions.Action0;

final class TradeSearchPageAction implements Action0{

    private final TradeSearcher presenter;
    private final Trade.SearchCond cond;

    private TradeSearchPageAction(TradeSearcher presenter, Trade.SearchCond cond){
        this.presenter = presenter;
        this.cond = cond;
    }

    public static Action0 of(TradeSearcher presenter, Trade.SearchCond cond) {
        return create(presenter, cond);
    }

    private static Action0 create(TradeSearcher presenter, Trade.SearchCond cond){
        return new TradeSearchPageAction(presenter, cond);
    }

    /**
     * Rx runs this after all emissions, so the trades stored by the success action are already in
     * place when the callback is told.
     */
    public void call(){
        presenter.onSearchCompleted(cond);
    }
}
