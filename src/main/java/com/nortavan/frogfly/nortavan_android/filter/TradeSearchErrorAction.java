/*
 * Adapts the RxJava error callback to TradeSearcher.onError and is created only through the static
 * of factory.
 */
package com.nortavan.frogfly.nortavan_android.filter;

import rx.functions.Action1;

final class TradeSearchErrorAction implements Action1{
    private final TradeSearcher presenter;

    private TradeSearchErrorAction(TradeSearcher presenter){
        this.presenter = presenter;
    }

    public static Action1 of(TradeSearcher presenter){
        return create(presenter);
    }

    private static Action1 create(TradeSearcher presenter){
        return new TradeSearchErrorAction(presenter);
    }

    /**
     * Rx calls this instead of completion, so the page callback does not run after a failure.
     */
    public void call(Object error){
        presenter.onError((Throwable) error);
    }
}
