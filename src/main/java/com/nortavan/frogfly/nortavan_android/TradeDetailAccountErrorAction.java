/*
 * Adapts an RxJava error callback to TradeDetailActivity. Each emitted value is cast to Throwable
 * and passed to reportAccountError, and instances come only from create.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class TradeDetailAccountErrorAction implements Action1 {
    private final TradeDetailActivity activity;

    private TradeDetailAccountErrorAction(TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object p1) {
        activity.reportAccountError((Throwable) p1);
    }

    public static Action1 create(TradeDetailActivity activity) {
        return new TradeDetailAccountErrorAction(activity);
    }
}
