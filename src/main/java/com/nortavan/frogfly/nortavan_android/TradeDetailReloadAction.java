package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class TradeDetailReloadAction implements Action0 {
    private final TradeDetailActivity activity;

    private TradeDetailReloadAction(TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        // Takes no value; whenever invoked, it asks the activity to refreshViews.
        activity.refreshViews();
    }

    public static Action0 create(TradeDetailActivity activity) {
        return new TradeDetailReloadAction(activity);
    }
}
