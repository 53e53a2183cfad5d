package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class TradeDetailLoadErrorAction implements Action1 {
    private final TradeDetailActivity activity;

    private TradeDetailLoadErrorAction(TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object p1) {
        // Load failures are handed to onLoadError; the value must be a Throwable.
        activity.onLoadError((Throwable) p1);
    }

    public static Action1 create(TradeDetailActivity activity) {
        return new TradeDetailLoadErrorAction(activity);
    }
}
