package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class TradeDetailFailureAction implements Action1 {
    private final TradeDetailActivity activity;

    private TradeDetailFailureAction(TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object p1) {
        // Delist errors go to showSystemError; the value must be a Throwable or the cast fails.
        activity.showSystemError((Throwable) p1);
    }

    public static Action1 create(TradeDetailActivity activity) {
        return new TradeDetailFailureAction(activity);
    }
}
