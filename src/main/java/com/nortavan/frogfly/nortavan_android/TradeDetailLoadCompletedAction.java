/*
 * Rx completion callback for the trade detail load, bound to one activity; the private constructor
 * leaves create as the only way to get one.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class TradeDetailLoadCompletedAction implements Action0 {
    private final TradeDetailActivity activity;

    private TradeDetailLoadCompletedAction(TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        // Takes no value; whenever invoked, it asks the activity to refreshViews.
        activity.refreshViews();
    }

    public static Action0 create(TradeDetailActivity activity) {
        return new TradeDetailLoadCompletedAction(activity);
    }
}
