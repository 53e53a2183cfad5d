/*
 * Adapts an RxJava Action1 callback to TradeDetailActivity. Each emitted value is cast to the
 * nested TradeOrder.BuyResult type and passed to onBuyResult, so other types make the cast throw.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.TradeOrder;

import rx.functions.Action1;

final class TradeDetailBuyResultAction implements Action1 {
    private final TradeDetailActivity activity;

    private TradeDetailBuyResultAction(TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object p1) {
        activity.onBuyResult((TradeOrder.BuyResult) p1);
    }

    public static Action1 create(TradeDetailActivity activity) {
        return new TradeDetailBuyResultAction(activity);
    }
}
