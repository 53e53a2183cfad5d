/*
 * Adapts an RxJava Action1 callback to TradeDetailActivity. Each emitted value is cast to
 * TradeDetail and passed to onTradeDetailLoaded, and instances come only from create.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.TradeDetail;

import rx.functions.Action1;

final class TradeDetailLoadedAction implements Action1 {
    private final TradeDetailActivity activity;

    private TradeDetailLoadedAction(TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object p1) {
        activity.onTradeDetailLoaded((TradeDetail) p1);
    }

    public static Action1 create(TradeDetailActivity activity) {
        return new TradeDetailLoadedAction(activity);
    }
}
