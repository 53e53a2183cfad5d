/*
 * Pairs a delist result with the trade it concerns. The trade is captured when create runs, and
 * each emitted MetaData value is passed with it to onDelistResult.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.MetaData;
import com.nortavan.frogfly.nortavan_android.model.Trade;

import rx.functions.Action1;

final class TradeDetailMetaAction implements Action1 {
    private final TradeDetailActivity activity;
    /**
     * Fixed at creation, so a later change to the activity's shown trade does not alter which
     * trade this result is reported for.
     */
    private final Trade trade;

    private TradeDetailMetaAction(TradeDetailActivity activity, Trade trade) {
        this.activity = activity;
        this.trade = trade;
    }

    @Override
    public void call(Object p1) {
        activity.onDelistResult(trade, (MetaData) p1);
    }

    public static Action1 create(TradeDetailActivity activity, Trade trade) {
        return new TradeDetailMetaAction(activity, trade);
    }
}
