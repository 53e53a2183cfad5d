/*
 * Adapts an RxJava Action1 callback to TradeDetailActivity. Each emitted value is cast to Account
 * and shown through showAccount, and instances come only from create.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.Account;

import rx.functions.Action1;

final class TradeDetailAccountAction implements Action1 {
    private final TradeDetailActivity activity;

    private TradeDetailAccountAction(TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object p1) {
        activity.showAccount((Account) p1);
    }

    public static Action1 create(TradeDetailActivity activity) {
        return new TradeDetailAccountAction(activity);
    }
}
